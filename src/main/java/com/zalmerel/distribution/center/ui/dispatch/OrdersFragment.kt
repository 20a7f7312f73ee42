/*
 * Shows the grouped orders of one distributor or provider, lets the user filter them by order
 * number, and opens an order's detail screen on tap. onCreateView reads the fragment arguments and
 * gets the persistence box from the application. onViewCreated fills the header, then after a
 * one-second delay initView picks an adapter by positionTab and loads its groups from the box.
 * search swaps in a fresh adapter holding either the full list or a filtered copy, and
 * clickListener starts OrderDetailActivity. The binding is usable only between onCreateView and
 * onDestroyView.
 */
package com.zalmerel.distribution.center.ui.dispatch

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalmerel.distribution.center.common.Utils
import com.zalmerel.distribution.center.databinding.FragmentOrdersBinding
import com.zalmerel.distribution.center.logic.IDistributionCenter
import com.zalmerel.distribution.center.persistence.domain.DGroupOrderDistributor
import com.zalmerel.distribution.center.persistence.domain.DGroupOrderProvider
import com.zalmerel.distribution.center.persistence.impl.IPersistence
import com.zalmerel.distribution.center.view.adapter.GroupOrderDistributorAdapter
import com.zalmerel.distribution.center.view.adapter.GroupOrderProviderAdapter
import com.zalmerel.distribution.center.view.impl.IOnClick
import com.zalmerel.distribution.center.view.impl.IRefresh
import com.zalmerel.distribution.center.view.impl.ISearch
import java.util.Locale

class OrdersFragment : Fragment(), IRefresh, ISearch {

    private var _binding: FragmentOrdersBinding? = null
    private lateinit var app: IDistributionCenter
    private lateinit var box: IPersistence
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    /**
     * A value of 0 selects the distributor adapter and query, and any other value selects the
     * provider ones; type only sets the header label.
     */
    private var positionTab = 0
    private var size = 0
    private var dispatchId = -1L
    private var name = ""
    private var orderIds = mutableListOf<Long>()
    private var type = ""
    /**
     * Stays -1 when the argument is absent, and only the provider query receives it.
     */
    private var id = -1L

    companion object {
        /**
         * The bundle must hold an orderIds long array, since onCreateView dereferences it with !!;
         * the other keys have defaults.
         */
        fun newInstance(bundle: Bundle): OrdersFragment {
            val fragment = OrdersFragment()
            fragment.arguments = bundle
            return fragment
        }

        const val TAG = "OrdersFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The application must implement IDistributionCenter, or this cast throws.
        app = activity?.application!! as IDistributionCenter
        box = app.box()

        dispatchId = arguments!!.getLong("dispatchId")
        size = arguments!!.getInt("size")
        name = arguments!!.getString("name", "")
        type = arguments!!.getString("type", "")
        // If the orderIds array is missing from the arguments, this line throws.
        orderIds = arguments!!.getLongArray("orderIds")!!.toMutableList()
        positionTab = arguments!!.getInt("positionTab", 0)
        id = arguments!!.getLong("id", -1)

        _binding = FragmentOrdersBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any value other than "distributor", in any letter case and including an empty string, is
        // labelled Proveedor.
        val typeName = when (type.lowercase(Locale.getDefault())) {
            "distributor" -> "Distribuidor"
            else -> "Proveedor"
        }

        binding.txtGroupName.text = Utils.getHtml("<b>$typeName:</b> $name")
        binding.txtSize.text = Utils.getHtml("<b>Cantidad de \u00f3rdenes:</b> $size")
        binding.recyclerViewOrders.setHasFixedSize(true)
        binding.recyclerViewOrders.layoutManager = LinearLayoutManager(requireContext())

        binding.progressBar.visibility = View.VISIBLE
        // The no-argument Handler posts to the looper of the calling thread, and this callback can
        // fire after the view has been destroyed.
        Handler().postDelayed({
            initView()
        }, 1000)
    }

    private fun initView() {
        // Guards against the view being destroyed during the one-second delay, when touching
        // binding would throw.
        if (view != null) {
            if (positionTab == 0) {
                val adapter = GroupOrderDistributorAdapter(activity?.baseContext!!, name, positionTab, clickListener)
                binding.recyclerViewOrders.adapter = adapter
                adapter.update(getOrderByDistributor())
            } else {
                val adapter = GroupOrderProviderAdapter(activity?.baseContext!!, name, positionTab, clickListener)
                binding.recyclerViewOrders.adapter = adapter
                adapter.update(getOrderByProvider())
            }
            binding.progressBar.visibility = View.GONE
        }
    }

    /**
     * Throws NullPointerException when there is no session or it has no userId.
     */
    private fun getOrderByDistributor(): MutableList<DGroupOrderDistributor> =
        box.getGroupOrdersByDistributor(app.session()?.userId ?: throw NullPointerException(), orderIds)

    private fun getOrderByProvider(): MutableList<DGroupOrderProvider> =
        box.getGroupOrdersProvider(app.session()?.userId ?: throw NullPointerException(), orderIds, id)

    override fun refresh(param: Any?) {
    }

    /**
     * An empty param restores the unfiltered list, and every call builds a new adapter. This
     * method reads binding directly, so it must only be called while the view exists.
     */
    override fun search(param: String) {
        if (positionTab == 0) {
            val adapter = GroupOrderDistributorAdapter(requireContext(), name, positionTab, clickListener)
            binding.recyclerViewOrders.adapter = adapter
            adapter.update(if(param.isNotEmpty()) searchDistributor(param) else getOrderByDistributor())
        } else {
            val adapter = GroupOrderProviderAdapter(requireContext(), name, positionTab, clickListener)
            binding.recyclerViewOrders.adapter = adapter
            adapter.update(if(param.isNotEmpty()) searchProvider(param) else getOrderByProvider())
        }
    }

    /**
     * Busca por numero de orden entre las de tipo proveedor
     * */
    private fun searchProvider(param: String): MutableList<DGroupOrderProvider> {
        val output = mutableListOf<DGroupOrderProvider>()

        // Each group is rebuilt with only its province, municipality and the orders whose id text
        // contains the lowercased param. For example, param "12" keeps orders 3125 and 120 but
        // drops 213. Groups left with no orders are omitted from the output.
        for(order in getOrderByProvider()) {
            val groupOrderProvider = DGroupOrderProvider()
            groupOrderProvider.province = order.province
            groupOrderProvider.municipality = order.municipality

            order.orders.forEach { orderProvider ->
                if(orderProvider.orderId.toString().contains(param.lowercase(Locale.getDefault()))) {
                    groupOrderProvider.orders.add(orderProvider)
                }
            }

            if(groupOrderProvider.orders.isNotEmpty()) {
                output.add(groupOrderProvider)
            }
        }

        return output
    }

    /**
     * Busca por numero de orden entre las de tipo distribuidor
     * */
    private fun searchDistributor(param: String): MutableList<DGroupOrderDistributor> {
        val output = mutableListOf<DGroupOrderDistributor>()

        // Filters distributor groups the same way searchProvider filters provider groups,
        // re-querying the box on each call.
        for(order in getOrderByDistributor()) {
            val groupOrderDistributor = DGroupOrderDistributor()
            groupOrderDistributor.province = order.province
            groupOrderDistributor.municipality = order.municipality

            order.orders.forEach { orderDistributor ->
                if(orderDistributor.orderId.toString().contains(param.lowercase(Locale.getDefault()))) {
                    groupOrderDistributor.orders.add(orderDistributor)
                }
            }

            if(groupOrderDistributor.orders.isNotEmpty()) {
                output.add(groupOrderDistributor)
            }
        }

        return output
    }

    private val clickListener = object : IOnClick {
        override fun click(param: Any?) {
            // The adapter must pass a HashMap, or this cast throws. The row's "id" and "type"
            // values are forwarded unchanged, and a missing key becomes a null extra.
            val row = param as HashMap<*, *>
            val intent = Intent(requireContext(), OrderDetailActivity::class.java)
                .apply {
                    putExtras(
                        bundleOf(
                            "id" to row["id"],
                            "type" to row["type"],
                            "dispatchId" to dispatchId
                        )
                    )
                }
            activity?.startActivity(intent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this line binding throws, so posted callbacks rely on the view check in initView.
        _binding = null
    }
}
