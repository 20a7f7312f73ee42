/*
 * Renders one product per row, numbered from 1, with quantity, bar code and name, plus a provider
 * id when one is set. It has no click handling and serves as the innermost list under both
 * ProductSummaryAdapter and ProductSummaryDistMunItemAdapter.
 */
package com.zalmerel.distribution.center.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalmerel.distribution.center.common.Utils
import com.zalmerel.distribution.center.databinding.AdapterProductSummaryItemBinding
import com.zalmerel.distribution.center.persistence.domain.DProducts

class ProductSummaryItemAdapter : RecyclerView.Adapter<ProductSummaryItemAdapter.ListingHolder> {

    inner class ListingHolder(v: AdapterProductSummaryItemBinding) : RecyclerView.ViewHolder(v.root) {

        private val txtNumber: TextView = v.txtNumber
        private val txtProviderID: TextView = v.txtProviderID
        private val txtQuantity: TextView = v.txtQuantity
        private val txtBarCode: TextView = v.txtBarCode
        private val txtName: TextView = v.txtName

        fun bind(e: DProducts) {
            // The number comes from the holder's position, not from the product, so position 0
            // shows 1 and position 4 shows 5.
            txtNumber.text = Utils.getHtml("<b>No.</b> ${adapterPosition + 1}")
            // The provider line is blanked first and filled only when providerId is not -1, so a
            // product with -1 shows no provider line at all.
            txtProviderID.text = ""
            if (e.providerId != -1L) {
                txtProviderID.text = Utils.getHtml("<b>ID Proveedor:</b> ${e.providerId}")
            }
            // Quantity, bar code and name are always shown, each as bold-label markup passed
            // through Utils.getHtml.
            txtQuantity.text = Utils.getHtml("<b>Cantidad:</b> ${e.count}")
            txtBarCode.text = Utils.getHtml("<b>Codigo:</b> ${e.barCode}")
            txtName.text = Utils.getHtml("<b>Nombre:</b> ${e.name}")
        }
    }

    private val items: List<DProducts>
    private val context: Context

    constructor(context: Context, items : List<DProducts>) {
        this.context = context
        this.items = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListingHolder =
        ListingHolder(AdapterProductSummaryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ListingHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * One view type per position, so each product row gets its own holder.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
