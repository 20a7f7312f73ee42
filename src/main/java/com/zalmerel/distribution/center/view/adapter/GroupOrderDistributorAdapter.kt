/*
 * Shows order groups as rows that open on tap into a nested list of each group's orders. The
 * caller passes the groups to update, which redraws every row. Each holder sets up a vertical
 * nested list once. A tap flips a 0/1 tag on the row view, which swaps the arrow icon and either
 * attaches a new OrderByDistributorAdapter for that group's orders or detaches it. The context,
 * name, positionTab and click values are handed unchanged to every nested adapter.
 */
package com.zalmerel.distribution.center.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.databinding.AdapterGroupOrderBinding
import com.zalmerel.distribution.center.persistence.domain.DGroupOrderDistributor
import com.zalmerel.distribution.center.view.impl.IOnClick

class GroupOrderDistributorAdapter(
    private val context: Context,
    private val name: String,
    private val positionTab: Int,
    private val click: IOnClick
) : RecyclerView.Adapter<GroupOrderDistributorAdapter.GroupHolder>() {
    /**
     * Starts empty, so getItemCount is 0 until the first update; after that it is the caller's own
     * list, so later changes to it show on the next bind.
     */
    private var items: MutableList<DGroupOrderDistributor> = ArrayList()

    fun update(items: MutableList<DGroupOrderDistributor>) {
        this.items = items
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupHolder {
        val binding = AdapterGroupOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GroupHolder(v = binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: GroupHolder, position: Int) {
        holder.bind(e = items[position])
    }

    inner class GroupHolder(v: AdapterGroupOrderBinding) : RecyclerView.ViewHolder(v.root) {
        private val txtTitle: TextView = v.txtTitle
        private val txtSubtitle: TextView = v.txtSubtitle
        val imageViewIndicator: ImageView = v.imageViewIndicator
        val recyclerViewOrderItems: RecyclerView = v.recyclerViewOrderItems
        private val layoutItemView: LinearLayout = v.layoutItemView

        init {
            recyclerViewOrderItems.setHasFixedSize(true)
            recyclerViewOrderItems.layoutManager = LinearLayoutManager(context)

            // The tag lives on the row view, not in the data, so the open or closed state follows
            // the holder rather than the group.
            layoutItemView.setOnClickListener {
                it.tag = if (it.tag.toString().toInt() == 0)
                    1
                else
                    0
                if (it.tag.toString().toInt() == 1) {
                    imageViewIndicator.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
                    // The nested adapter is built at tap time from the group at the holder's
                    // current position.
                    val adapter = OrderByDistributorAdapter(context, items[adapterPosition].orders, name, positionTab, click)
                    recyclerViewOrderItems.adapter = adapter
                } else {
                    imageViewIndicator.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
                    // Detaching the adapter empties the nested list while the row is closed.
                    recyclerViewOrderItems.adapter = null
                }
            }

        }

        fun bind(e: DGroupOrderDistributor) {
            // Shows the municipality, a space, then the group's order count, so a group with 3
            // orders reads as its municipality followed by 3.
            txtSubtitle.text = "${e.municipality} ${items[adapterPosition].orders.size}"
            txtTitle.text = "${e.province}"
            // An open row shows the orders of the group now bound to it.
            if (layoutItemView.tag.toString().toInt() == 1)
                recyclerViewOrderItems.adapter = OrderByDistributorAdapter(context, e.orders, name, positionTab, click)
        }
    }

    /**
     * Ids equal positions, so item 4 gets id 4.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * RecyclerView reuses a holder only for the same view type, so a holder and its open tag only
     * ever come back to one position; the holder made for position 2 never shows position 5.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
