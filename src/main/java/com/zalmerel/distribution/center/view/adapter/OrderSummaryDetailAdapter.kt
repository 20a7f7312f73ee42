/*
 * Shows one card per sales order, with the order number and its province and municipality in bold,
 * above a nested list of that order's provider groups. Each holder sets up its inner RecyclerView
 * once in init, using the adapter's context for the LinearLayoutManager. Every bind builds a fresh
 * OrderSummaryProviderAdapter over the order's items, and that adapter nests an
 * OrderSummaryProductsAdapter per provider, so the screen has three levels: order, provider and
 * product.
 */
package com.zalmerel.distribution.center.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmerel.distribution.center.common.Utils
import com.zalmerel.distribution.center.databinding.AdapterOrderSummaryDetailBinding
import com.zalmerel.distribution.center.persistence.domain.DOrderSummary
import java.util.Locale

class OrderSummaryDetailAdapter(private val context: Context, private val items:MutableList<DOrderSummary>):
    RecyclerView.Adapter<OrderSummaryDetailAdapter.ListingHolder>() {

    /**
     * Inflate the view
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListingHolder {
        val binding = AdapterOrderSummaryDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ListingHolder(binding)
    }

    /**
     * Gets the count of items
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Binds the items to the views
     */
    override fun onBindViewHolder(holder: ListingHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Gets the id of the item position
     */
    override fun getItemId(position: Int): Long {
        // The id is the row index itself, so position 2 yields 2L whichever order sits there.
        return position.toLong()
    }

    /**
     * Gets the type of the view of the position
     */
    override fun getItemViewType(position: Int): Int {
        // Every position is its own view type, so RecyclerView keeps a separate recycled pool per
        // row and only hands a holder back for the same position.
        return position
    }

    /**
     * Holder objects, it initializes the views
     */
    inner class ListingHolder(v: AdapterOrderSummaryDetailBinding) : RecyclerView.ViewHolder(v.root) {

        private var textOrderNumber = v.textOrderNumber
        private var textAddress = v.textAddress
        private var recyclerViewProvider = v.recyclerViewProvider

        init {
            // Layout setup lives in init because it does not depend on the bound order, so it runs
            // once per holder rather than on every bind.
            recyclerViewProvider.setHasFixedSize(true)
            recyclerViewProvider.layoutManager = LinearLayoutManager(context)
        }

        /**
         * Binds the views
         */
        @SuppressLint("SetTextI18n")
        fun bind(e: DOrderSummary) {

            textOrderNumber.text = Utils.getHtml("<b>Orden de venta: ${e.orderId}</b>")
            // Province comes before municipality here, each upper-cased with the device's default
            // locale.
            textAddress.text = Utils.getHtml("<b>${e.province.uppercase(Locale.getDefault())}, ${e.municipality.uppercase(Locale.getDefault())}</b>")
            // A new child adapter replaces the previous one on each bind, so the inner list always
            // shows the items of the order just bound.
            val adapter = OrderSummaryProviderAdapter(context, e.items)
            recyclerViewProvider.adapter = adapter

        }

    }

}
