/*
 * Lists municipality summaries as titled rows inside an expanded distributor row, and each row can
 * open a nested list of its products. Unlike the group adapters, it makes no store query. Clicking
 * a row passes that row's products list straight to a ProductSummaryItemAdapter, and clicking
 * again detaches it. The open or closed state sits in the clickable layout's tag.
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
import com.zalmerel.distribution.center.databinding.AdapterProductSummaryDistMunicipalityItemBinding
import com.zalmerel.distribution.center.persistence.domain.DSummaryDistributorMunicipality

class ProductSummaryDistMunItemAdapter : RecyclerView.Adapter<ProductSummaryDistMunItemAdapter.ListingHolder> {

    inner class ListingHolder(v: AdapterProductSummaryDistMunicipalityItemBinding): RecyclerView.ViewHolder(v.root) {

        private val textTitle: TextView = v.textTitle
        val imageViewIndicator: ImageView = v.imageViewIndicator
        val recyclerViewItems: RecyclerView = v.recyclerViewItems
        private val layoutItemView: LinearLayout = v.layoutItemView

        init {

            this.recyclerViewItems.setHasFixedSize(true)
            this.recyclerViewItems.layoutManager = LinearLayoutManager(this@ProductSummaryDistMunItemAdapter.context)

            // The view tag holds the expand state: 0 collapsed, 1 expanded
            this.layoutItemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The tag's text is parsed as an integer, so the tag must be numeric before
                    // the first click; 0 expands the row and other values collapse it.
                    if (view.tag.toString().toInt() == 0) {
                        view.tag = 1
                        // adapterPosition is taken at click time to pick the row whose products
                        // are shown, for example a click on the third row shows items[2].products.
                        val adapter = ProductSummaryItemAdapter(this@ProductSummaryDistMunItemAdapter.context, items[adapterPosition].products)
                        recyclerViewItems.adapter = adapter
                        imageViewIndicator.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
                    } else {
                        view.tag = 0
                        imageViewIndicator.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
                        recyclerViewItems.adapter = null
                    }
                }
            })

        }

        /**
         * Only the title is set here; the expand state and the nested list stay as the click
         * handler last left them.
         */
        fun bind(e: DSummaryDistributorMunicipality) {
            textTitle.text = e.municipality
        }
    }

    private val items: List<DSummaryDistributorMunicipality>
    private val context: Context

    constructor(context: Context, items : List<DSummaryDistributorMunicipality>) {
        this.context = context
        this.items = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListingHolder =
        ListingHolder(AdapterProductSummaryDistMunicipalityItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ListingHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position makes each row its own view type, so holders are not shared between
     * rows.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
