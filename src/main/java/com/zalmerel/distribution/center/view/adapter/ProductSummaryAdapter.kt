/*
 * Lists DGroup entries, each row showing the group name and a distributor or provider label, and
 * lets the user expand a row in place. Expanding queries the IPersistence store with the center id
 * and the row's orders, group and dispatch ids. It then hands the returned summary list to a
 * nested ProductSummaryItemAdapter in the row's inner RecyclerView, and collapsing detaches that
 * adapter. Each row keeps its open or closed state only in the tag of its clickable layout.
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
import com.zalmerel.distribution.center.databinding.AdapterProductSummaryBinding
import com.zalmerel.distribution.center.persistence.domain.DGroup
import com.zalmerel.distribution.center.persistence.impl.IPersistence

class ProductSummaryAdapter : RecyclerView.Adapter<ProductSummaryAdapter.ListingHolder> {

    /**
     * Holds one group row; as an inner class it reads items, box, context and distributorCenterId
     * from the enclosing adapter, and it wires its click handler once at creation rather than on
     * each bind.
     */
    inner class ListingHolder(v: AdapterProductSummaryBinding) : RecyclerView.ViewHolder(v.root) {

        private val textTitle: TextView = v.textTitle
        private val textSubTitle: TextView = v.textSubTitle
        val imageViewIndicator: ImageView = v.imageViewIndicator
        val recyclerViewItems: RecyclerView = v.recyclerViewItems
        private val layoutItemView: LinearLayout = v.layoutItemView

        init {
            this.recyclerViewItems.setHasFixedSize(true)
            this.recyclerViewItems.layoutManager = LinearLayoutManager(this@ProductSummaryAdapter.context)

            // The view tag holds the expand state: 0 collapsed, 1 expanded
            this.layoutItemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The tag's text is parsed as an integer, so the tag must hold a number before
                    // the first click; 0 takes the expand branch and any other number takes the
                    // collapse branch.
                    if (view.tag.toString().toInt() == 0) {
                        view.tag = 1

                        // adapterPosition is read at click time, so the ids come from the row
                        // where it sits now; a group whose type equals Utils.DISTRIBUTOR is
                        // summarised by distributor, and every other type by provider.
                        val product = if (items[adapterPosition].type == Utils.DISTRIBUTOR) {
                            box.getSummaryProductByDistributor(
                                distributorCenterId,
                                items[adapterPosition].ordersId,
                                items[adapterPosition].id,
                                items[adapterPosition].dispatchId
                            )
                        } else {
                            box.getSummaryProductByProvider(
                                distributorCenterId,
                                items[adapterPosition].ordersId,
                                items[adapterPosition].id,
                                items[adapterPosition].dispatchId
                            )
                        }

                        imageViewIndicator.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
                        val adapter = ProductSummaryItemAdapter(
                            this@ProductSummaryAdapter.context,
                            product.summary
                        )
                        recyclerViewItems.adapter = adapter
                    } else {
                        view.tag = 0
                        imageViewIndicator.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
                        // Dropping the adapter empties the inner list, so the next expand queries
                        // the store again instead of reusing the earlier summary.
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
        ListingHolder(
            AdapterProductSummaryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ListingHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Ids equal positions, for example the row at position 3 has id 3.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, and RecyclerView reuses holders only within a view
     * type, so each holder stays tied to one row with its own tag and inner list.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
