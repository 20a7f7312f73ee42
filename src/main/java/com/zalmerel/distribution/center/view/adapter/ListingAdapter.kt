/*
 * Shows a fixed list of DGroup entries in a RecyclerView, one inflated AdapterListingBinding row
 * per group. onCreateViewHolder inflates the row, and onBindViewHolder looks up the group by
 * position and hands it to the holder, which fills three labelled text fields.
 */
package com.zalmerel.distribution.center.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmerel.distribution.center.common.Utils
import com.zalmerel.distribution.center.databinding.AdapterListingBinding
import com.zalmerel.distribution.center.persistence.domain.DGroup

class ListingAdapter(private val items: List<DGroup>) :
        RecyclerView.Adapter<ListingAdapter.ListingHolder>() {

    inner class ListingHolder(v: AdapterListingBinding) : RecyclerView.ViewHolder(v.root) {
        private var txtNumber = v.txtNumber
        private var txtQuantity = v.txtQuantity
        private var txtName = v.txtName

        /**
         * Each text is an HTML string passed through Utils.getHtml with its label in bold tags, so
         * a group with three entries in ordersId shows a quantity of 3.
         */
        fun bind(e: DGroup) {
            txtQuantity.text = Utils.getHtml("<b>Cantidad de órdenes:</b> ${e.ordersId.size}")
            txtNumber.text = Utils.getHtml("<b>No.</b> ${e.id}")
            txtName.text = Utils.getHtml("<b>Nombre:</b> ${e.name}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListingHolder {
        val itemBinding =
                AdapterListingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ListingHolder(itemBinding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ListingHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
