/*
 * Forms the middle level of the order summary, showing for one order its products grouped by
 * provider. Each row has an optional bold provider line above a nested list of that provider's
 * products. OrderSummaryDetailAdapter creates one instance per order, and each bind here creates
 * an OrderSummaryProductsAdapter over the group's items. The Context serves only to build the
 * inner LinearLayoutManager, once per holder in init.
 */
package com.zalmerel.distribution.center.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmerel.distribution.center.common.Utils
import com.zalmerel.distribution.center.databinding.AdapterOrderSummaryProviderBinding
import com.zalmerel.distribution.center.persistence.domain.DOrderSummaryProduct

class OrderSummaryProviderAdapter(private val context: Context, private val items:MutableList<DOrderSummaryProduct>):
    RecyclerView.Adapter<OrderSummaryProviderAdapter.ListingHolder>() {

    /**
     * Inflate the view
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListingHolder {
        val binding = AdapterOrderSummaryProviderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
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
        // The id is simply the position, so row 1 gets 1L.
        return position.toLong()
    }

    /**
     * Gets the type of the view of the position
     */
    override fun getItemViewType(position: Int): Int {
        // A distinct view type per position keeps each holder tied to its own row.
        return position
    }

    /**
     * Holder objects, it initializes the views
     */
    inner class ListingHolder(v: AdapterOrderSummaryProviderBinding) : RecyclerView.ViewHolder(v.root) {

        private var textProduct = v.textProduct
        private var recyclerViewItems = v.recyclerViewItems

        init {
            // This runs once per holder, since the layout manager and fixed size do not depend on
            // the bound group.
            recyclerViewItems.setHasFixedSize(true)
            recyclerViewItems.layoutManager = LinearLayoutManager(context)
        }

        /**
         * Binds the views
         */
        @SuppressLint("SetTextI18n")
        fun bind(e: DOrderSummaryProduct) {

            // Starting blank and hidden ensures a rebind never keeps the provider line from an
            // earlier bind.
            textProduct.text = ""
            textProduct.visibility = View.GONE

            // Both the id and the name must be non-empty; if either is empty the line stays hidden
            // while the product list below still shows.
            if (e.providerName.isNotEmpty() && e.providerId.isNotEmpty()) {
                // For id "P12" and name "Norte", the text reads "Proveedor: P12, Norte".
                textProduct.text = Utils.getHtml("<b>Proveedor:</b> ${e.providerId}, ${e.providerName}")
                textProduct.visibility = View.VISIBLE
            }

            // A fresh child adapter on each bind keeps the inner list matched to this group's
            // items.
            val adapter = OrderSummaryProductsAdapter(e.items)
            recyclerViewItems.adapter = adapter

        }

    }

}
