/*
 * Lists the providers of one dispatch. onCreateView reads the dispatch id, center name and report
 * number from the arguments bundle. onViewCreated writes the order's provider delivery date and
 * the header texts. It then loads the provider groups for the session user and dispatch and shows
 * how many order ids they hold in total. Finally it hands the groups to ListingAdapter. The
 * binding is valid only between onCreateView and onDestroyView.
 */
package com.zalmerel.distribution.center.ui.report

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalmerel.distribution.center.databinding.FragmentProviderListingReportBinding
import com.zalmerel.distribution.center.logic.IDistributionCenter
import com.zalmerel.distribution.center.persistence.domain.DGroup
import com.zalmerel.distribution.center.persistence.impl.IPersistence
import com.zalmerel.distribution.center.view.adapter.ListingAdapter

import java.util.Date

class ProviderListingReportFragment : Fragment() {
    companion object {
        const val TAG = "OrdersFragment"

        fun newInstance(bundle: Bundle) =
            ProviderListingReportFragment().apply { arguments = bundle }
    }

    private lateinit var app: IDistributionCenter
    private lateinit var box: IPersistence
    private var report: Int = 0
    private var dispatchId: Long = -1
    private var name = ""
    private var data = mutableListOf<DGroup>()

    private var _binding: FragmentProviderListingReportBinding? = null
    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This fails if there is no activity or its application does not implement
        // IDistributionCenter.
        app = activity?.application as IDistributionCenter
        box = app.box()
        // The arguments must be set, normally by newInstance. A missing "dispatch" key yields 0
        // rather than the field's default of -1.
        arguments!!.run {
            dispatchId = getLong("dispatch")
            name = getString("name", "")
            report = getInt("report", 0)
        }
        _binding =
            FragmentProviderListingReportBinding.inflate(
                layoutInflater,
                container,
                false
            )
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // This throws when no session exists. A missing order simply leaves the date text as
        // "Fecha: ".
        val order = box.getOrder(distributorCenterId = app.session()?.userId!!, dispatchId = dispatchId)
        val dateDelivery: Date? = order?.dateDeliveryProvider

        binding.header.date.text = "Fecha: ${dateDelivery?.let { DateFormat.format("dd/MM/yyyy", it) } ?: ""}"
        binding.header.dispatch.text = "# Despacho: $dispatchId"
        binding.header.centerName.text = "Centro de distribución: $name"
        binding.header.reportTitle.text = "LISTADO DE PROVEEDORES."

        // data must be loaded before totalOrders() runs on the next line, since that count reads
        // it.
        data = box.getProviderGroup(distributorCenterId = app.session()!!.userId, dispatchId = dispatchId)
        binding.total.text = "Total de órdenes: ${totalOrders()}"
        binding.recyclerViewReport.setHasFixedSize(true)
        binding.recyclerViewReport.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewReport.adapter = ListingAdapter(data)
    }

    /**
     * This sums the order id counts of every group. For example, groups holding 2, 0 and 3 ids
     * give 5. An id listed in two groups is counted twice, and no groups gives 0.
     */
    private fun totalOrders(): Int {
        return data.sumBy { it.ordersId.size }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }
}
