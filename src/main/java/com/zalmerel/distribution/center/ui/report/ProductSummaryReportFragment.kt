/*
 * Shows a product summary for one dispatch, built from the arguments bundle and persistence,
 * inside a RecyclerView. onCreateView reads the dispatch id, center name, report number and group
 * type from the bundle. When the bundle has an "action" key, it also reads the "body.*" values.
 * onViewCreated fills the header with the order's provider delivery date. It then hands the
 * adapter either the distributor or provider groups loaded from persistence, or a single DGroup
 * built from the body values. The binding exists only between onCreateView and onDestroyView.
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

import com.zalmerel.distribution.center.common.Utils
import com.zalmerel.distribution.center.databinding.FragmentProductSummaryReportBinding
import com.zalmerel.distribution.center.logic.IDistributionCenter
import com.zalmerel.distribution.center.persistence.domain.DGroup
import com.zalmerel.distribution.center.persistence.impl.IPersistence
import com.zalmerel.distribution.center.view.adapter.ProductSummaryAdapter

import java.util.Date

class ProductSummaryReportFragment : Fragment() {
    companion object {
        const val TAG = "ProductSummaryReportFragment"

        /**
         * The bundle is read with these keys: "dispatch", "name", "report", "type", and optionally
         * "action" together with "body.name", "body.orders" and "body.id".
         */
        fun newInstance(bundle: Bundle) =
            ProductSummaryReportFragment().apply { arguments = bundle }
    }

    private lateinit var app: IDistributionCenter
    private lateinit var box: IPersistence
    private var report: Int = 0
    private var dispatchId: Long = -1
    private var name = ""
    private var items = mutableListOf<DGroup>()
    private var type: String = Utils.DISTRIBUTOR

    // Parameter used for single body call of the function to make the single report
    private var action = ""
    /**
     * These stay at their empty defaults unless the bundle contains "action". onViewCreated tests
     * whether action is empty to pick its data source.
     */
    private var bodyName = ""
    private var bodyOrders = mutableListOf<Long>()
    private var bodyId: Long = 0

    private var _binding: FragmentProductSummaryReportBinding? = null
    /**
     * This throws when accessed after onDestroyView, because _binding is then null.
     */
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
        // The arguments must have been set, normally by newInstance. A missing "dispatch" key
        // yields 0, not the field's default of -1.
        arguments!!.run {
            dispatchId = getLong("dispatch")
            name = getString("name", "")
            report = getInt("report", 0)
            type = getString("type", Utils.DISTRIBUTOR)
            // Only the presence of the key decides single-body mode. Its stored value only fills
            // action, which falls back to "single" if that value is null.
            if (containsKey("action")) {
                action = getString("action", "single")
                bodyName = getString("body.name", "")
                // A missing long array becomes an empty order list rather than null.
                bodyOrders = getLongArray("body.orders")?.toMutableList() ?: mutableListOf()
                bodyId = getLong("body.id", 0)
            }
        }
        _binding =
            FragmentProductSummaryReportBinding.inflate(
                layoutInflater,
                container,
                false
            )
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This requires a logged-in session and throws if session() is null. A missing order
        // leaves dateDelivery null.
        val order = box.getOrder(distributorCenterId = app.session()?.userId!!, dispatchId = dispatchId)
        val dateDelivery: Date? = order?.dateDeliveryProvider

        // The date is formatted as day/month/four-digit year. Without a date, the text is just
        // "Fecha: ".
        binding.header.date.text = "Fecha: ${dateDelivery?.let { DateFormat.format("dd/MM/yyyy", it) } ?: ""}"
        binding.header.dispatch.text = "# Despacho: $dispatchId"
        binding.header.centerName.text = "Destino: Centro de Consolidación $name"
        binding.header.reportTitle.text = "DESPACHO / TRASLADO DE MERCANCÍA."
        binding.subtitle.text = "Resumen de productos:"

        binding.recyclerViewReport.setHasFixedSize(true)
        binding.recyclerViewReport.layoutManager = LinearLayoutManager(requireContext())
        if (action.isEmpty()) {
            // In case the function is not called as a single body report
            items = if (type == Utils.DISTRIBUTOR)
                box.getDistributorGroup(distributorCenterId = app.session()!!.userId, dispatchId = dispatchId)
            else
                box.getProviderGroup(distributorCenterId = app.session()!!.userId, dispatchId = dispatchId)
        } else {
            // The single group carries the body's id, name and order ids, plus this fragment's
            // type and dispatch id.
            items = mutableListOf(
                DGroup(
                    name = bodyName, id = bodyId,
                    ordersId = bodyOrders, type = type, dispatchId = dispatchId
                )
            )
        }
        // The adapter receives the persistence handle and the session user id along with the
        // groups.
        binding.recyclerViewReport.adapter = ProductSummaryAdapter(requireContext(), items, box, distributorCenterId = app.session()!!.userId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
