/*
 * Lists order groups, each with province and municipality, and lets the user open a row to see
 * that group's orders in a nested list. update swaps in the caller's groups and redraws every row.
 * A 0/1 tag on each row view records whether it is open. Tapping flips the tag and the arrow icon,
 * then attaches an OrderByProviderAdapter over the group's orders or removes it. name, positionTab
 * and click are not used here and are only forwarded to each nested adapter.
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
import com.zalmerel.distribution.center.persistence.domain.DGroupOrderProvider
import com.zalmerel.distribution.center.view.impl.IOnClick

class GroupOrderProviderAdapter(
    private val context: Context,
    private val name: String,
    private val positionTab: Int,
    private val click: IOnClick
) : RecyclerView.Adapter<GroupOrderProviderAdapter.GroupHolder>() {
    /**
     * Empty until update is called; update keeps the caller's list itself, not a copy.
     */
    private var items: MutableList<DGroupOrderProvider> = ArrayList()

    fun update(items: MutableList<DGroupOrderProvider>) {
        this.items = items
        // Every row is redrawn, because nothing tells RecyclerView which rows changed.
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

            // Each tap flips the row between closed (0) and open (1), and the icon and nested list
            // are set to match the new value.
            layoutItemView.setOnClickListener {
                it.tag = if (it.tag.toString().toInt() == 0)
                    1
                else
                    0
                if (it.tag.toString().toInt() == 1) {
                    imageViewIndicator.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
                    // Uses the holder's current position, so the orders shown belong to the group
                    // this holder displays now.
                    val adapter = OrderByProviderAdapter(context, items[adapterPosition].orders, name, positionTab, click)
                    recyclerViewOrderItems.adapter = adapter
                } else {
                    imageViewIndicator.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
                    // Closing drops the nested adapter, so its rows are removed.
                    recyclerViewOrderItems.adapter = null
                }
            }

        }

        fun bind(e: DGroupOrderProvider) {
            // The subtitle joins the municipality and the number of orders with a space; 5 orders
            // give the municipality then 5.
            txtSubtitle.text = "${e.municipality} ${items[adapterPosition].orders.size}"
            txtTitle.text = "${e.province}"
            // An open row shows the orders of the group now bound to it.
            if (layoutItemView.tag.toString().toInt() == 1)
                recyclerViewOrderItems.adapter = OrderByProviderAdapter(context, e.orders, name, positionTab, click)
        }
    }

    /**
     * The id is just the position, so row 0 has id 0.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, and holders are recycled only within a type, so a
     * holder is never moved to a different position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
