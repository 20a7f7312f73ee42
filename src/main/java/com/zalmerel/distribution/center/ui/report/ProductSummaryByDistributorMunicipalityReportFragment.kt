/*
 * Shows the distributor–municipality product summary for one dispatch. onCreateView copies the
 * dispatch id, center name, type and optional single-group fields from the fragment arguments and
 * inflates the layout. onViewCreated writes the header, sets up the list and attaches
 * ProductSummaryDistMunAdapter to a list of DGroup entries. In group mode the list is always the
 * session user's distributor groups for the dispatch, whatever the "type" argument says; with an
 * "action" argument it holds one DGroup made from the body fields. Both callbacks depend on the
 * fields set in onCreateView, and the binding is cleared in onDestroyView.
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
import com.zalmerel.distribution.center.databinding.FragmentProductSummaryDistributorMunicipalityReportBinding
import com.zalmerel.distribution.center.logic.IDistributionCenter
import com.zalmerel.distribution.center.persistence.domain.DGroup
import com.zalmerel.distribution.center.persistence.impl.IPersistence
import com.zalmerel.distribution.center.view.adapter.ProductSummaryDistMunAdapter

import java.util.ArrayList

class ProductSummaryByDistributorMunicipalityReportFragment : Fragment() {
    companion object {
        const val TAG = "OrdersFragment"
        fun newInstance(bundle: Bundle) : ProductSummaryByDistributorMunicipalityReportFragment =
            ProductSummaryByDistributorMunicipalityReportFragment().apply {
                arguments = bundle
            }
    }
    private var _binding: FragmentProductSummaryDistributorMunicipalityReportBinding? = null
    /**
     * Throws if read before inflation or after onDestroyView has set _binding to null.
     */
    private val binding get() = _binding!!
    private lateinit var app: IDistributionCenter
    private lateinit var box: IPersistence
    private var dispatchId: Long = -1L
    private var report     = 0
    private var name       = ""
    /**
     * Only reaches the single DGroup built in action mode; the group-mode query below does not use
     * it.
     */
    private var type       = Utils.DISTRIBUTOR
    private var items : MutableList<DGroup> = ArrayList()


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
        app             = activity?.application as IDistributionCenter
        box             = app.box()
        dispatchId      = arguments!!.getLong("dispatch")
        name            = arguments!!.getString("name","")
        report          = arguments!!.getInt("report",0)
        type            = arguments!!.getString("type",Utils.DISTRIBUTOR)

        if(arguments!!.containsKey("action")){
            action      = arguments!!.getString("action","single")
            bodyName    = arguments!!.getString("body.name","")
            // An absent "body.orders" array yields an empty order list rather than null.
            bodyOrders  = (arguments!!.getLongArray("body.orders")?: LongArray(0))
                .toMutableList()
            bodyId      = arguments!!.getLong("body.id",0L)
        }

        _binding    = FragmentProductSummaryDistributorMunicipalityReportBinding.inflate(layoutInflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a session this stops with an exception before any header or list is filled; the
        // later session reads in this method rely on the same check having passed.
        val user    = app.session()?.userId ?: throw NullPointerException()
        val order   = box.getOrder(user, dispatchId = this.dispatchId)
        // A dispatch with no matching order leaves date null, so the header line ends right after
        // "Fecha: ".
        val date    = order?.dateDeliveryProvider

        //set header values
        binding.header.date.text            = "Fecha: ${date?.let { DateFormat.format("dd/MM/yyyy", it) } ?: ""}"
        binding.header.dispatch.text        = "# Despacho: $dispatchId"
        binding.header.centerName.text      = "Destino: Centro de Consolidación $name"
        binding.header.reportTitle.text     = "DESPACHO / TRASLADO DE MERCANCÍA."
        binding.subtitle.text           = "Resumen de productos Distribuidor - Municipios:"

        //Set recycler view
        binding.recyclerViewReport.setHasFixedSize(true)
        // The layout manager is set here in onViewCreated, before the adapter is attached below.
        binding.recyclerViewReport.layoutManager = LinearLayoutManager(requireContext())


        // Any "action" argument, whatever its value, selects single-group mode; without it the
        // list is loaded from persistence.
        if(action.isEmpty())
            items = box.getDistributorGroup(app.session()!!.userId,dispatchId = dispatchId)
        else items = mutableListOf(DGroup(bodyName,bodyId,bodyOrders,type,dispatchId))

        binding.recyclerViewReport.adapter = ProductSummaryDistMunAdapter(requireContext(),
            items, box = box, distributorCenterId = app.session()!!.userId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy reference, so the binding getter cannot reach a destroyed
        // view.
        _binding = null
    }


}
