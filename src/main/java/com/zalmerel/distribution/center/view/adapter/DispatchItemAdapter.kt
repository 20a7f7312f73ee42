/*
 * Shows the dispatches of one dispatch group as a list, each row titled with the dispatch id and
 * subtitled with its distributor and provider order counts. The caller must hand over the group
 * through update before the list is first laid out, since the item count and every row read it.
 * Taps, long presses and the row's popup menu each report the dispatch id at the tapped position
 * through their own callback, and the menu also passes the chosen item id under "action".
 */
package com.zalmerel.distribution.center.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.databinding.AdapterDispatchBinding
import com.zalmerel.distribution.center.persistence.domain.DDispatchGroup
import com.zalmerel.distribution.center.persistence.domain.DDispatchItem
import com.zalmerel.distribution.center.view.impl.IOnClick
import com.zalmerel.distribution.center.view.impl.IOnLongClick

class DispatchItemAdapter(private val context: Context, val clickDetail: IOnClick, val longClick: IOnLongClick, val clickMenu: IOnClick?) : RecyclerView.Adapter<DispatchItemAdapter.DispatchItemHolder>() {
    /**
     * Set only by update, so reading it earlier, as getItemCount does on first layout, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dispatch: DDispatchGroup

    /**
     * Makes no notify call, so rows already on screen keep their old content until the caller
     * refreshes the list.
     */
    fun update (dispatch: DDispatchGroup){
        this.dispatch = dispatch
    }

    /**
     * Only reports a removal at the Int stored under "position" and leaves the group untouched, so
     * the caller must already have shortened dispatches to keep the item count in step; a missing
     * or non-Int value makes the cast throw.
     */
    fun remove(row: HashMap<String,Any>){
        notifyItemRemoved(row["position"] as Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DispatchItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AdapterDispatchBinding.inflate(inflater, parent, false)

        return DispatchItemHolder(binding)
    }

    override fun getItemCount(): Int {
        return dispatch.dispatches.size
    }

    /**
     * Listeners are attached once in init and look up the dispatch by adapterPosition at click
     * time, so a recycled holder reports the row it currently shows.
     */
    inner class DispatchItemHolder(v: AdapterDispatchBinding) : RecyclerView.ViewHolder(v.root) {

        private var txtTitle: TextView = v.txtTitle
        private var txtSubtitle: TextView = v.txtSubtitle
        private var btnOption: RelativeLayout = v.btnOption

        fun bind(e: DDispatchItem) {
            txtTitle.text = context.getString(R.string.dispatch_id, e.id)
            txtSubtitle.text = "Órdenes Distribución: ${e.sizeOrderByDistributor}, Proveedor:${e.sizeOrderByProvider}"
        }

        init {
            v.root.setOnClickListener {
                clickDetail.click(
                    hashMapOf(
                        Pair("dispatchId",dispatch.dispatches[adapterPosition].id)
                    )
                )
            }

            // Returning true consumes the long press, so the plain click listener does not fire as
            // well.
            v.root.setOnLongClickListener{
                longClick.longClick(
                    hashMapOf(
                        Pair("dispatchId",dispatch.dispatches[adapterPosition].id)
                    )
                )
                true
            }

            btnOption.setOnClickListener{
                val popupMenu = PopupMenu(it.context, it)
                popupMenu.menuInflater.inflate(R.menu.menu_dispatch, popupMenu.menu)
                popupMenu.show()

                // Attached after show, which works because the menu is still open; every pick,
                // listed or not, returns true, and with clickMenu null the picks are simply
                // dropped.
                popupMenu.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.action_view_incidences -> {
                            clickMenu?.click(
                                hashMapOf(
                                    Pair("dispatchId",dispatch.dispatches[adapterPosition].id),
                                    Pair("action",R.id.action_view_incidences)
                                )
                            )
                        }
                        R.id.nav_search_product -> {
                            clickMenu?.click(
                                hashMapOf(
                                    Pair("dispatchId",dispatch.dispatches[adapterPosition].id),
                                    Pair("action",R.id.nav_search_product)
                                )
                            )
                        }
                        R.id.nav_search_order -> {
                            clickMenu?.click(
                                hashMapOf(
                                    Pair("dispatchId",dispatch.dispatches[adapterPosition].id),
                                    Pair("action",R.id.nav_search_order)
                                )
                            )
                        }
                    }
                    true
                }
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Using the position as the view type gives every row its own type, so a holder is only reused
     * at the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: DispatchItemHolder, position: Int) {
        holder.bind(dispatch.dispatches[position])
    }
}
