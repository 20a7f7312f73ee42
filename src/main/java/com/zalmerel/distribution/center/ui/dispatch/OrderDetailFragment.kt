/*
 * Shows one order's header fields and product list. It reads the order from local persistence by
 * the "id" argument and uses the "type" argument to pick the distributor box or the provider box.
 * onCreateView takes the persistence handle from the application and reads the arguments.
 * onViewCreated then prepares the RecyclerView and fills the view, so both fields must be set
 * before initView runs. Each refresh turns the products into string-keyed maps for ProductAdapter
 * and stores orderId for the hosting activity to read.
 */
package com.zalmerel.distribution.center.ui.dispatch

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalmerel.distribution.center.common.Utils
import com.zalmerel.distribution.center.databinding.FragmentOrderDetailBinding
import com.zalmerel.distribution.center.logic.IDistributionCenter
import com.zalmerel.distribution.center.persistence.impl.IPersistence
import com.zalmerel.distribution.center.view.adapter.ProductAdapter

class OrderDetailFragment : Fragment() {


    /**
     * Set by casting the application, which requires the application class to implement
     * IDistributionCenter.
     */
    private lateinit var app : IDistributionCenter
    private lateinit var box: IPersistence
    private var _binding: FragmentOrderDetailBinding? = null
    /**
     * The persistence key of the order record. It differs from orderId, the order number shown and
     * exposed to the activity.
     */
    private var id : Long = 0
    private var type : String = ""
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    var orderId : Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        app = activity?.application as IDistributionCenter
        box = app.box()
        val args = arguments!!
        // When "type" is absent it defaults to "", which initView sends to the provider branch.
        type = args.getString("type", "")
        // A missing "id" reads as 0.
        id = args.getLong("id")
        _binding = FragmentOrderDetailBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerViewProducts.setHasFixedSize(true)
        binding.recyclerViewProducts.layoutManager = LinearLayoutManager(requireContext())
        initView()
    }


    private fun initView() {
        // Every value other than Utils.DISTRIBUTOR, including "", loads a provider order.
        if (type == Utils.DISTRIBUTOR) {
            refreshViewDistributor()
        } else {
            refreshViewProvider()
        }
    }


    private fun refreshViewProvider () {
        val eOrders = box.boxOrders().get(id)
        binding.txtGroupName.text = "Proveedor: ${eOrders.providerName}"
        binding.txtDispatchId.text = "Despacho #: ${eOrders.dispatchId}"
        // The date is formatted as two-digit day and month followed by a four-digit year,
        // separated by slashes.
        binding.txtDate.text = "Fecha de despacho: ${DateFormat.format("dd/MM/yyyy", eOrders.dateDeliveryProvider)}"
        binding.txtOrderId.text = "Orden #: ${eOrders.orderId}"
        binding.txtProvince.text = "Provincia: ${eOrders.deliveryAddressProvince}"
        binding.txtMunicipality.text = "Municipio: ${eOrders.deliveryAddressMunicipality}"

        // Read by OrderDetailActivity when it opens the incidences screen.
        orderId = eOrders.orderId
        val data = arrayListOf<HashMap<String, Any?>>()
        eOrders.products.forEach {
            // The "id" key carries the product's storeId.
            data.add(hashMapOf("name" to it.name, "barcode" to it.barCode, "quantity" to it.quantity, "id" to it.storeId))
        }

        val productAdapter = ProductAdapter(data)
        binding.recyclerViewProducts.adapter = productAdapter
    }


    private fun refreshViewDistributor () {
        val eOrders = box.boxOrderByDistributor().get(id)
        binding.txtGroupName.text = "Distribuidor: ${eOrders.distributorName}"
        binding.txtDispatchId.text = "Despacho #: ${eOrders.dispatchID}"
        binding.txtDate.text = "Fecha de distribución: ${DateFormat.format("dd/MM/yyyy", eOrders.dateDeliveryDistributor)}"
        binding.txtOrderId.text = "Orden #: ${eOrders.orderId}"
        binding.txtProvince.text = "Provincia: ${eOrders.province}"
        binding.txtMunicipality.text = "Municipio: ${eOrders.municipality}"
        orderId = eOrders.orderId
        val data = arrayListOf<HashMap<String, Any?>>()
        eOrders.products.forEach {
            // Distributor rows carry the same keys as provider rows plus "providerId" and
            // "providerName", so ProductAdapter receives both map shapes.
            data.add(hashMapOf("name" to it.name, "barcode" to it.barCode, "quantity" to it.quantity, "providerId" to it.providerId, "providerName" to it.providerName, "id" to it.storeId))
        }

        val productAdapter = ProductAdapter(data)
        binding.recyclerViewProducts.adapter = productAdapter
    }


    companion object {
        const val TAG = "OrderDetailFragment"
        /**
         * The bundle becomes the fragment's arguments, which onCreateView reads for "type" and
         * "id".
         */
        fun newInstance(bundle : Bundle): OrderDetailFragment {
           return OrderDetailFragment().apply { arguments = bundle }
        }
    }
}
