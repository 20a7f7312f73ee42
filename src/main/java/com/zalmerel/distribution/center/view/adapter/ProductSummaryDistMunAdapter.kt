/*
 * Shows the same DGroup rows as the group summary list, but expands each one into a breakdown by
 * municipality. Expanding asks IPersistence for a distributor-municipality summary keyed by the
 * center id and the row's orders, group and dispatch ids. The result's summary list goes into a
 * nested ProductSummaryDistMunItemAdapter, whose rows can in turn expand into product lists. Row
 * state is held in the clickable layout's tag, and collapsing removes the nested adapter.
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
import com.zalmerel.distribution.center.databinding.AdapterProductSummaryDistMunicipalityBinding
import com.zalmerel.distribution.center.persistence.domain.DGroup
import com.zalmerel.distribution.center.persistence.domain.DSummaryProductDistributorMunicipality
import com.zalmerel.distribution.center.persistence.impl.IPersistence

class ProductSummaryDistMunAdapter : RecyclerView.Adapter<ProductSummaryDistMunAdapter.ListingHolder> {

    inner class ListingHolder(v: AdapterProductSummaryDistMunicipalityBinding) : RecyclerView.ViewHolder(v.root) {

        private val textTitle: TextView = v.textTitle
        private val textSubTitle: TextView = v.textSubTitle
        val imageViewIndicator: ImageView = v.imageViewIndicator
        val recyclerViewItems: RecyclerView = v.recyclerViewItems
        private val layoutItemView: LinearLayout = v.layoutItemView

        init {
            this.recyclerViewItems.setHasFixedSize(true)
            this.recyclerViewItems.layoutManager = LinearLayoutManager(this@ProductSummaryDistMunAdapter.context)

            // The view tag holds the expand state: 0 collapsed, 1 expanded
            this.layoutItemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The tag must hold text that parses as an integer before any click; 0 expands
                    // the row and anything else collapses it.
                    if (view.tag.toString().toInt() == 0) {
                        view.tag = 1

                        // This query is the same for every group type; the type only changes the
                        // subtitle set in bind.
                        val product: DSummaryProductDistributorMunicipality =
                            box.getSummaryProductByDistributorMunicipality(
                                distributorCenterId,
                                items[adapterPosition].ordersId,
                                items[adapterPosition].id,
                                items[adapterPosition].dispatchId)

                        // A new nested adapter is built on each expand, so the list reflects the
                        // store at click time; the arrow turns up only after the list is attached.
                        val adapter = ProductSummaryDistMunItemAdapter(context, product.summary)
                        recyclerViewItems.adapter = adapter
                        imageViewIndicator.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)

                    } else {
                        view.tag = 0
                        imageViewIndicator.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
                        // Clearing the adapter empties the nested list and discards any
                        // municipality rows the user had expanded inside it.
                        recyclerViewItems.adapter = null
                    }
                }
            })
        }

        fun bind(e: DGroup) {
            textTitle.text = Utils.getHtml("<b>Nombre:</b> ${e.name}")
            textSubTitle.text = if (e.type == Utils.DISTRIBUTOR) "Distribuidor" else "Proveedor"
        }
    }

    private val items: List<DGroup>
    private val context: Context
    private val box: IPersistence
    private val distributorCenterId: Long

    constructor(
        context: Context,
        items: List<DGroup>,
        box: IPersistence,
        distributorCenterId: Long
    ) {
        this.context = context
        this.items = items
        this.box = box
        this.distributorCenterId = distributorCenterId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListingHolder =
        ListingHolder(AdapterProductSummaryDistMunicipalityBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ListingHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A unique view type per position keeps each holder, with its tag and nested list, tied to one
     * row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
