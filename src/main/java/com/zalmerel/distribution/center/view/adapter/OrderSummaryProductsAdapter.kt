/*
 * Forms the innermost level of the order summary, listing the products of one provider group with
 * each row numbered from 1. Each row has bold labels for name, code and quantity.
 * OrderSummaryProviderAdapter creates one instance per provider row and hands it that group's
 * DProductItem list. This adapter only reads that list by position and never modifies it.
 */
package com.zalmerel.distribution.center.view.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmerel.distribution.center.common.Utils
import com.zalmerel.distribution.center.databinding.AdapterOrderSummaryProductsBinding
import com.zalmerel.distribution.center.persistence.domain.DProductItem

class OrderSummaryProductsAdapter(private val items:MutableList<DProductItem>):
    RecyclerView.Adapter<OrderSummaryProductsAdapter.ListingHolder>() {

    /**
     * Inflate the view
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListingHolder {
        val binding = AdapterOrderSummaryProductsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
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
        // The id is the row index, so position 4 gives 4L.
        return position.toLong()
    }

    /**
     * Gets the type of the view of the position
     */
    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so a holder is only recycled back to the same row.
        return position
    }

    /**
     * Holder objects, it initializes the views
     */
    inner class ListingHolder(v: AdapterOrderSummaryProductsBinding) : RecyclerView.ViewHolder(v.root) {

        private var textNumber = v.textNumber
        private var textName = v.textName
        private var textBarcode = v.textBarcode
        private var textQuantity = v.textQuantity

        /**
         * Binds the views
         */
        @SuppressLint("SetTextI18n")
        fun bind(e: DProductItem) {

            // The count restarts at 1 in every provider group, because each group has its own
            // adapter and positions begin at 0.
            textNumber.text = Utils.getHtml("<b>No.</b> ${adapterPosition + 1}")
            textName.text = Utils.getHtml("<b>Nombre:</b> ${e.name}")
            // The barcode view is filled from e.code, not from a field named barcode.
            textBarcode.text = Utils.getHtml("<b>Código:</b> ${e.code}")
            // The quantity is inserted through a string template, so it shows exactly as its
            // toString renders it.
            textQuantity.text = Utils.getHtml("<b>Cantidad:</b> ${e.quantity}")

        }

    }

}
