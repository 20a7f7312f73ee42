/*
 * Shows an order summary report for one dispatch. onCreateView reads the dispatch id, center name,
 * group type and optional single-group fields from the fragment arguments, then inflates a list
 * view. onViewCreated fills a date, dispatch and center header and hands a list of DGroup entries
 * to OrderSummaryAdapter. The list comes from persistence (the session user's distributor or
 * provider groups for the dispatch) or, when an "action" argument exists, is a single DGroup built
 * from the argument fields. onViewCreated relies on the fields set in onCreateView, and the view
 * binding is valid only between inflation and onDestroyView.
 */
package com.zalmerel.distribution.center.ui.report

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalmerel.distribution.center.common.Utils
import com.zalmerel.distribution.center.databinding.FragmentOrderSummaryReportBinding
import com.zalmerel.distribution.center.logic.IDistributionCenter
import com.zalmerel.distribution.center.persistence.domain.DGroup
import com.zalmerel.distribution.center.persistence.impl.IPersistence
import com.zalmerel.distribution.center.view.adapter.OrderSummaryAdapter

import java.util.ArrayList

class OrderSummaryReportFragment : Fragment() {

    companion object {
        const val TAG = "OrderSummaryReportFragment"
        /**
         * Arguments are attached before the fragment is shown so that onCreateView can read keys
         * such as "dispatch", "name", "type" and, for single-group mode, "action", "body.name",
         * "body.orders" and "body.id".
         */
        fun newInstance(bundle: Bundle) : OrderSummaryReportFragment =
            OrderSummaryReportFragment().apply {
                arguments = bundle
            }
    }

    private var _binding: FragmentOrderSummaryReportBinding? = null
    /**
     * Non-null view of _binding that is valid only from onCreateView until onDestroyView clears
     * it, and throws if read outside that window.
     */
    private val binding get() = _binding!!
    private lateinit var app: IDistributionCenter
    private lateinit var box: IPersistence
    private var dispatchId: Long = -1L
    private var report     = 0
    private var name       = ""
    
    private var items : MutableList<DGroup> = ArrayList()
    /**
     * In group mode, Utils.DISTRIBUTOR selects the distributor-group query and any other value
     * selects the provider-group query; in single mode it is passed into the DGroup.
     */
    private var type : String = Utils.DISTRIBUTOR

    //Single group mode, filled when the "action" argument is present
    private var action        = ""
    private var bodyName      = ""
    private var bodyOrders  : MutableList<Long> = ArrayList()
    private var bodyId        = 0L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        app  = activity?.application as IDistributionCenter
        box  = app.box()
        dispatchId  = arguments!!.getLong("dispatch")
        name        = arguments!!.getString("name","")
        report      = arguments!!.getInt("report",0)
        type        = arguments!!.getString("type",Utils.DISTRIBUTOR)

        if(arguments!!.containsKey("action")){
            action      = arguments!!.getString("action","single")
            bodyName    = arguments!!.getString("body.name","")
            // A missing order id array becomes an empty list, so the single group is built with no
            // orders instead of failing.
            bodyOrders  = (arguments!!.getLongArray("body.orders")?: LongArray(0))
                .toMutableList()
            bodyId      = arguments!!.getLong("body.id",0L)
        }


        _binding    = FragmentOrderSummaryReportBinding.inflate(layoutInflater,container,false)
        binding.recyclerViewReport.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val user = app.session()!!.userId
        val order    = box.getOrder(user, dispatchId = this.dispatchId)
        // When no order matches the dispatch, date stays null and the header shows "Fecha: " with
        // nothing after it.
        val date     = order?.dateDeliveryProvider

        //set header values
        binding.header.date.text    = "Fecha: ${date?.let { DateFormat.format("dd/MM/yyyy", it) } ?: ""}"
        binding.header.dispatch.text  = "# Despacho: $dispatchId"
        binding.header.centerName.text     = "Destino: Centro de Consolidación $name"

        binding.header.reportTitle.text    = "RESUMEN DE ÓRDENES."
        //SET DATA AND ASSIGNED ADAPTER

        //Get items by action
        if(action.isEmpty())
            items = if(type ==  Utils.DISTRIBUTOR) box.getDistributorGroup(app.session()!!.userId,dispatchId = dispatchId)
                    else box.getProviderGroup(app.session()!!.userId,dispatchId = dispatchId)
        else items = mutableListOf(DGroup(bodyName,bodyId,bodyOrders,type,dispatchId))

        binding.recyclerViewReport.adapter = OrderSummaryAdapter(requireContext(),
            items , box = box, distributorCenterId = app.session()!!.userId)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the view hierarchy be released while the fragment
        // instance may remain.
        _binding = null
    }
}
