/*
 * Shows a distributor listing for one dispatch: a header with the delivery date, dispatch number
 * and center name, a total order count and a list of distributor groups. onCreateView sets the
 * application, the persistence box and the arguments; onViewCreated then queries the box once for
 * the session user and dispatch and fills the view. Unlike the tabbed summary, the data loads only
 * when the view is created.
 */
package com.zalmerel.distribution.center.ui.report

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalmerel.distribution.center.databinding.FragmentDistributorListingReportBinding
import com.zalmerel.distribution.center.logic.IDistributionCenter
import com.zalmerel.distribution.center.persistence.domain.DGroup
import com.zalmerel.distribution.center.persistence.impl.IPersistence
import com.zalmerel.distribution.center.view.adapter.ListingAdapter

class DistributorListingReportFragment : Fragment() {

    private lateinit var app: IDistributionCenter
    private var _binding: FragmentDistributorListingReportBinding? = null
    private lateinit var box: IPersistence
    /**
     * Non-null accessor over _binding; valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private var report = 0
    /**
     * Becomes 0, not -1, when the bundle has no "dispatch" key, because Bundle.getLong defaults to
     * 0.
     */
    private var dispatchId: Long = -1
    private var name = ""
    private var data: List<DGroup> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // app and box must be set here, before onViewCreated queries them; the cast fails if the
        // application does not implement IDistributionCenter.
        app = activity?.application as IDistributionCenter
        box = app.box()
        // Throws if no arguments were set; newInstance supplies them.
        arguments!!.apply {
            dispatchId = getLong("dispatch")
            name = getString("name", "")
            report = getInt("report", 0)
        }

        _binding = FragmentDistributorListingReportBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws when no user session exists. The date is null, and shows blank, if no order
        // matches the dispatch.
        val date =
            box.getOrder(app.session()?.userId ?: throw NullPointerException(), dispatchId)?.dateDeliveryProvider
        binding.header.date.text = "Fecha: ${date?.let { DateFormat.format("dd/MM/yyyy", it) } ?: ""}"
        binding.header.dispatch.text = "# Despacho: $dispatchId"
        binding.header.centerName.text = "Centro de distribución: $name"
        binding.header.reportTitle.text = "LISTADO DE DISTRIBUIDORES."

        // Reads the session a second time with !!, so this throws if the session vanished after
        // the date lookup.
        data = box.getDistributorGroup(
            app.session()!!.userId,
            dispatchId
        )
        binding.total.text = "Total de órdenes: ${totalOrders()}"
        binding.recyclerViewReport.setHasFixedSize(true)
        binding.recyclerViewReport.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewReport.adapter = ListingAdapter(data)
    }

    /**
     * Counts the order ids across all groups in data; for example, 4 + 1 + 0 gives 5, and an empty
     * listing gives 0.
     */
    private fun totalOrders(): Int {
        var acc = 0
        data.forEach { acc += it.ordersId.size }
        return acc
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the destroyed view is not retained; binding must not be read after this.
        _binding = null
    }

    companion object {
        const val TAG = "OrdersFragment"
        /**
         * The bundle should hold "dispatch" and may hold "name" and "report", matching what
         * onCreateView reads.
         */
        fun newInstance(bundle: Bundle) = DistributorListingReportFragment().apply {
            arguments = bundle
        }
    }
}
