/*
 * Lists sales orders as a flat, numbered summary: each row shows a running number from 1, the
 * order id and the location in upper case. It has no nested list and needs no Context, since bind
 * only fills three text views from the DOrderSummary at that position. The list is read by
 * position and is not changed here.
 */
package com.zalmerel.distribution.center.view.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmerel.distribution.center.common.Utils
import com.zalmerel.distribution.center.databinding.AdapterOrderSummaryItemBinding
import com.zalmerel.distribution.center.persistence.domain.DOrderSummary
import java.util.Locale

class OrderSummaryItemAdapter(private val items:MutableList<DOrderSummary>): RecyclerView.Adapter<OrderSummaryItemAdapter.ListingHolder>() {

    /**
     * Inflate the view
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListingHolder {
        val binding = AdapterOrderSummaryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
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
        // The id equals the position, so the third row gets 2L.
        return position.toLong()
    }

    /**
     * Gets the type of the view of the position
     */
    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so a holder is only reused for the same row.
        return position
    }

    /**
     * Holder objects, it initializes the views
     */
    inner class ListingHolder(v: AdapterOrderSummaryItemBinding) : RecyclerView.ViewHolder(v.root) {

        private var textNumber = v.textNumber
        private var textSalesOrders = v.textSalesOrders
        private var textProvinceMunicipality = v.textProvinceMunicipality

        /**
         * Binds the views
         */

        @SuppressLint("SetTextI18n")
        fun bind(e: DOrderSummary) {

            // The number comes from the holder's adapter position plus one rather than from the
            // data, so position 0 shows "No. 1".
            textNumber.text = Utils.getHtml("<b>No. </b> ${adapterPosition + 1}")
            textSalesOrders.text = Utils.getHtml("<b>Orden de venta:</b> ${e.orderId}")
            // Municipality comes first and then province, and the whole string is upper-cased with
            // the default locale, so "Playa" and "La Habana" become "PLAYA, LA HABANA".
            textProvinceMunicipality.text = "${e.municipality}, ${e.province}".uppercase(Locale.getDefault())

        }

    }

}
