/*
 * Lists DGroup entries, each a distributor or a provider, as cards that open and close. Opening a
 * card's header loads its orders through IPersistence, by distributor or by provider according to
 * the group type, and turns them into DOrderSummary objects kept in the holder's data list. Two
 * buttons then show that data in nested lists, one through OrderSummaryItemAdapter and one through
 * OrderSummaryDetailAdapter. Each toggle keeps its open state as 0 or 1 in its view tag. The
 * buttons only become visible once the header is open, and closing the header hides both buttons
 * and removes their adapters.
 */
package com.zalmerel.distribution.center.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.common.Utils
import com.zalmerel.distribution.center.databinding.AdapterOrderSummaryBinding
import com.zalmerel.distribution.center.persistence.domain.DGroup
import com.zalmerel.distribution.center.persistence.domain.DOrderSummary
import com.zalmerel.distribution.center.persistence.domain.DOrderSummaryProduct
import com.zalmerel.distribution.center.persistence.domain.DProductItem
import com.zalmerel.distribution.center.persistence.entity.EOrders
import com.zalmerel.distribution.center.persistence.entity.EOrdersByDistributor
import com.zalmerel.distribution.center.persistence.entity.EProductByDistributor
import com.zalmerel.distribution.center.persistence.entity.EProducts
import com.zalmerel.distribution.center.persistence.impl.IPersistence

class OrderSummaryAdapter(
    val context: Context,
    val items: MutableList<DGroup>,
    val box: IPersistence,
    val distributorCenterId: Long
) :
    RecyclerView.Adapter<OrderSummaryAdapter.ListingHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListingHolder {
        val v = AdapterOrderSummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ListingHolder(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ListingHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * One view type per position means a holder, with its tags and data, stays with the position
     * it was created for while the list keeps its order.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ListingHolder(v: AdapterOrderSummaryBinding) : RecyclerView.ViewHolder(v.root) {

        private val textTitle: TextView = v.textTitle
        private val textSubTitle: TextView = v.textSubTitle
        val imageViewIndicator: ImageView = v.imageViewIndicator
        val recyclerViewSummaryItems: RecyclerView = v.recyclerViewSummaryItems
        private val layoutItemView: LinearLayout = v.layoutItemView
        val recyclerViewDetailItems: RecyclerView = v.recyclerViewDetailItems

        /**
         * Set when the header opens and read by both button listeners when they build their
         * adapters; closing the header leaves it as it is.
         */
        var data: MutableList<DOrderSummary> = mutableListOf()
        val btnShowSummary: LinearLayout = v.btnShowSummary
        val imageViewIndicator1: ImageView = v.imageViewIndicator1
        val btnShowDetail: LinearLayout = v.btnShowDetail
        val imageViewIndicator2: ImageView = v.imageViewIndicator2
        val textTotalOrders: TextView = v.textTotalOrders

        init {

            // Both nested lists get a vertical linear layout once per holder, and the toggles
            // below attach and remove their adapters.
            recyclerViewSummaryItems.setHasFixedSize(true)
            recyclerViewSummaryItems.layoutManager = LinearLayoutManager(context)

            recyclerViewDetailItems.setHasFixedSize(true)
            recyclerViewDetailItems.layoutManager = LinearLayoutManager(context)

            // Each toggle's tag must be set to a value whose text parses as an integer, or
            // parseInt throws. Any value other than 0 counts as open, and code writes back Int
            // values 0 and 1.
            layoutItemView.setOnClickListener(View.OnClickListener { view: View ->

                when (Integer.parseInt(view.tag.toString())) {
                    0 -> {
                        view.tag = 1

                        // The group type picks the query; both queries take distributorCenterId
                        // plus the group's ordersId, id and dispatchId.
                        if (items[adapterPosition].type == Utils.DISTRIBUTOR) {
                            val orders = box.getOrdersByDistributor(distributorCenterId, items[adapterPosition].ordersId, items[adapterPosition].id, items[adapterPosition].dispatchId)
                            // The old list is cleared before data points at the newly built one.
                            data.clear()
                            data = prepareByDistributor(orders)
                        } else {
                            val orders = box.getOrdersByProvider(distributorCenterId, items[adapterPosition].ordersId, items[adapterPosition].id, items[adapterPosition].dispatchId)
                            data.clear()
                            data = prepareByProvider(orders)
                        }

                        // Opening turns the arrow up, shows both buttons and prints the order
                        // count; for three orders the bold label reads "Total de órdenes: 3".
                        imageViewIndicator.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
                        btnShowSummary.visibility = View.VISIBLE
                        btnShowDetail.visibility = View.VISIBLE

                        textTotalOrders.text = Utils.getHtml("<b>Total de órdenes:</b> ${data.size}")
                        textTotalOrders.visibility = View.VISIBLE
                    }
                    else -> {
                        // Closing also sets both button tags back to 0 and their arrows down, so
                        // the next opening starts with both nested lists closed.
                        view.tag = 0
                        imageViewIndicator.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
                        btnShowSummary.visibility = View.GONE
                        btnShowSummary.tag = 0
                        imageViewIndicator1.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)

                        btnShowDetail.visibility = View.GONE
                        btnShowDetail.tag = 0
                        imageViewIndicator2.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)

                        textTotalOrders.text = ""
                        textTotalOrders.visibility = View.GONE

                        // Dropping the adapters empties the nested lists.
                        recyclerViewSummaryItems.adapter = null
                        recyclerViewDetailItems.adapter = null
                    }
                }

            })

            btnShowSummary.setOnClickListener(View.OnClickListener { view: View ->
                when (Integer.parseInt(view.tag.toString())) {
                    0 -> {
                        view.tag = 1
                        // A new adapter is built from the current data on every opening, so it
                        // reflects the last header load.
                        recyclerViewSummaryItems.adapter = OrderSummaryItemAdapter(data)
                        imageViewIndicator1.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
                    }
                    else -> {
                        view.tag = 0
                        recyclerViewSummaryItems.adapter = null
                        imageViewIndicator1.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
                    }
                }
            })

            btnShowDetail.setOnClickListener(View.OnClickListener { view: View ->
                when (Integer.parseInt(view.tag.toString())) {
                    0 -> {
                        view.tag = 1
                        // Same toggle pattern as the summary button, but this adapter also takes
                        // the context.
                        recyclerViewDetailItems.adapter = OrderSummaryDetailAdapter(context, data)
                        imageViewIndicator2.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
                    }
                    else -> {
                        view.tag = 0
                        recyclerViewDetailItems.adapter = null
                        imageViewIndicator2.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
                    }
                }
            })

        }

        /**
         * Only the title and subtitle are set here; the open state and data stay in the holder.
         */
        fun bind(e: DGroup) {
            textTitle.text = Utils.getHtml("<b>Nombre:</b> ${e.name}")
            textSubTitle.text = if (e.type == Utils.DISTRIBUTOR) "Distribuidor" else "Proveedor"
        }

        /**
         * Builds one DOrderSummary per order, with its province and municipality, and groups its
         * products by provider into DOrderSummaryProduct entries whose DProductItem quantities are
         * stored as text. For example, products with provider ids 2, 1, 2 named B, A, B become
         * group A with one item, then group B with two.
         */
        fun prepareByDistributor(list: MutableList<EOrdersByDistributor>): MutableList<DOrderSummary> {

            val ordenes = mutableListOf<DOrderSummary>()

            list.forEach { order ->

                val dOrderSummary = DOrderSummary(order.orderId.toString(), order.province, order.municipality)
                val itemsProvider = mutableListOf<DOrderSummaryProduct>()

                // Ordenar la lista por el id del proveedor
                order.products.sortBy { product -> product.providerId }

                // The sort above reorders order.products itself. Grouping matches on providerName,
                // so two provider ids with the same name share one group.
                order.products.forEach { product ->
                    val indexProvider = itemsProvider.indexOfByDistributor(product)
                    // The first product with a new provider name starts a group and sets its
                    // provider id; later products with that name are added to it.
                    if (indexProvider == -1) {
                        val dOrderSummaryProduct = DOrderSummaryProduct(product.providerName, product.providerId.toString())
                        dOrderSummaryProduct.items.add(DProductItem(product.name, product.barCode, product.quantity.toString()))
                        itemsProvider.add(dOrderSummaryProduct)
                    } else {
                        itemsProvider[indexProvider].items.add(DProductItem(product.name, product.barCode, product.quantity.toString()))
                    }
                }

                dOrderSummary.items = itemsProvider

                ordenes.add(dOrderSummary)

            }

            return ordenes
        }

        /**
         * Scans the whole list and keeps the last index whose providerName matches, or -1 when
         * none does. Groups are only added when no match exists, so each name appears once.
         */
        private fun MutableList<DOrderSummaryProduct>.indexOfByDistributor(e: EProductByDistributor): Int {
            var index = -1
            forEachIndexed { i, d ->
                if (d.providerName == e.providerName) {
                    index = i
                }
            }

            return index
        }

        /**
         * Each order gets exactly one DOrderSummaryProduct, made with the no-argument constructor,
         * holding all of its products. An order with no products still gets that one group, with
         * no items.
         */
        fun prepareByProvider(list: MutableList<EOrders>): MutableList<DOrderSummary> {
            val ordenes = mutableListOf<DOrderSummary>()

            list.forEach { order ->

                val dOrderSummary = DOrderSummary(order.orderId.toString(), order.deliveryAddressProvince, order.deliveryAddressMunicipality)
                val itemsProvider = mutableListOf<DOrderSummaryProduct>()


                val dOrderSummaryProduct = DOrderSummaryProduct()
                order.products.forEach { product ->
                    dOrderSummaryProduct.items.add(DProductItem(product.name, product.barCode, product.quantity.toString()))
                }
                itemsProvider.add(dOrderSummaryProduct)

                dOrderSummary.items = itemsProvider

                ordenes.add(dOrderSummary)

            }

            // Summaries follow the order in which the query returned the orders.
            return ordenes
        }

    }
}
