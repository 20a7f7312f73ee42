/*
 * Lists groups with their id, name and order count, and turns row taps and popup-menu picks into
 * calls on one click callback. Each call carries the group under "body" and an action string under
 * "action". update replaces the list and the current tab and redraws every row. The tab decides
 * whether the popup offers the municipality summary export, which is shown only when the tab
 * equals Utils.DISTRIBUTOR.
 */
package com.zalmerel.distribution.center.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.common.Utils
import com.zalmerel.distribution.center.databinding.AdapterGroupBinding
import com.zalmerel.distribution.center.persistence.domain.DGroup
import com.zalmerel.distribution.center.view.impl.IOnClick

class GroupAdapter(val click: IOnClick) : RecyclerView.Adapter<GroupAdapter.GroupHolder>() {
    /**
     * Starts at Utils.DISTRIBUTOR, so until update sets another tab the municipality export stays
     * visible.
     */
    private var tab = Utils.DISTRIBUTOR
    private var items: List<DGroup> = ArrayList()

    /**
     * The tab is read when a menu is opened, not at bind time, so a new tab applies to the next
     * menu even on rows that have not been rebound.
     */
    fun update(items: List<DGroup>, tab: String){
        this.items = items
        this.tab = tab
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AdapterGroupBinding.inflate(inflater, parent, false)

        return GroupHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class GroupHolder(v: AdapterGroupBinding) : RecyclerView.ViewHolder(v.root) {

        private var txtTitle: TextView = v.txtTitle
        private var txtSubtitle: TextView = v.txtSubtitle
        private var btnOption: RelativeLayout = v.btnOption

        fun bind(e: DGroup) {
            txtTitle.text = Utils.getHtml("ID: ${e.id} - ${e.name}")
            txtSubtitle.text = Utils.getHtml("<b>Cantidad de órdenes: </b>${e.ordersId.size}")
        }

        init {
            // A plain row tap sends the same "detail" action as the menu's view item.
            v.root.setOnClickListener {
                click.click(
                    hashMapOf(
                        Pair("body",items[adapterPosition]),
                        Pair("action","detail")
                    )
                )
            }

            btnOption.setOnClickListener{view ->
                val popupMenu = PopupMenu(view.context, view)
                popupMenu.menuInflater.inflate(R.menu.menu_secondary, popupMenu.menu)
                // findItem must find this id in menu_secondary, otherwise menuItem is null and the
                // next line throws; the item is hidden first, then shown again only for the
                // distributor tab.
                val menuItem = popupMenu.menu.findItem(R.id.action_export_summary_product_dist_municipality)
                menuItem.isVisible = false
                if (tab == Utils.DISTRIBUTOR) {
                    menuItem.isVisible = true
                }
                popupMenu.show()

                popupMenu.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.action_export_orders -> {
                            click.click(
                                hashMapOf(
                                    Pair("body",items[adapterPosition]),
                                    Pair("action","export_orders")
                                )
                            )
                        }
                        R.id.action_export_summary_product -> {
                            click.click(
                                hashMapOf(
                                    Pair("body",items[adapterPosition]),
                                    Pair("action","export_summary_product")
                                )
                            )
                        }
                        // Unlike the other export items, this action string has no "export_"
                        // prefix, so receivers must match "summary_product_dist_municipality"
                        // exactly as written.
                        R.id.action_export_summary_product_dist_municipality -> {
                            click.click(
                                hashMapOf(
                                    Pair("body",items[adapterPosition]),
                                    Pair("action","summary_product_dist_municipality")
                                )
                            )
                        }
                        R.id.action_view -> {
                            click.click(
                                hashMapOf(
                                    Pair("body",items[adapterPosition]),
                                    Pair("action","detail")
                                )
                            )
                        }
                    }
                    // Returning true marks every pick as handled, including ids that no branch
                    // above matches.
                    true
                }
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Using the position as the view type gives every row its own type, so holders are never
     * shared between positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: GroupHolder, position: Int) {
        holder.bind(items[position])
    }
}
