/*
 * Lists dispatch groups in a RecyclerView, where each row shows the group date, the number of
 * dispatches in it and the summed distributor and provider order counts. A row's expanded state
 * lives in its view tag, with 0 for collapsed and 1 for expanded. Tapping the row flips that
 * state: expanding builds a nested DispatchItemAdapter for the group and passes along the click,
 * long-click and menu callbacks, while collapsing detaches the nested adapter. Because
 * getItemViewType returns the position, every row gets its own view type, so a holder is never
 * reused for another position and its tag stays with its group.
 */
package com.zalmerel.distribution.center.view.adapter

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.databinding.AdapterGroupDispatchBinding
import com.zalmerel.distribution.center.persistence.domain.DDispatchGroup
import com.zalmerel.distribution.center.view.impl.IOnClick
import com.zalmerel.distribution.center.view.impl.IOnLongClick

class DispatchAdapter(private var groups: List<DDispatchGroup>,
                      private val context: Context,
                      private val clickDetail: IOnClick,
                      private val longClick: IOnLongClick,
                      private val clickMenu: IOnClick?

) : RecyclerView.Adapter<DispatchAdapter.DispatchHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DispatchHolder {
        return DispatchHolder(AdapterGroupDispatchBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return groups.count()
    }


    override fun onBindViewHolder(holder: DispatchHolder, position: Int) {
        holder.bind(groups[position])
    }



    /**
     * Uses the position as the id, so ids are only as stable as the list order.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * The holder is inner so it can read the adapter's groups, context and callbacks when a row is
     * tapped or bound.
     */
    inner class DispatchHolder(v: AdapterGroupDispatchBinding) : RecyclerView.ViewHolder(v.root) {
        private val textDispatch = v.textDispatch
        private val textTotalOrders = v.textTotalOrders
        val imageViewIndicator = v.imageViewIndicator
        val recyclerViewDispatchItems = v.recyclerViewDispatchItems
        private val layoutItemView = v.layoutItemView
        private val textSubtitle2 = v.textSubtitle2

        init {
            recyclerViewDispatchItems.setHasFixedSize(true)
            recyclerViewDispatchItems.layoutManager = LinearLayoutManager(context)
            // The tag is parsed as an integer on every tap, so it must already hold 0 or 1 before
            // the first tap; a null tag turns into "null" and makes toInt throw.
            layoutItemView.setOnClickListener {

                // 0 = not expanded, 1 = expanded
                if (it.tag.toString().toInt() == 0) {

                    // set expanded
                    it.tag = 1

                    imageViewIndicator.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
                    val dispatchItemAdapter = DispatchItemAdapter(context, clickDetail, longClick, clickMenu)
                    // The group is taken from adapterPosition at tap time rather than captured
                    // when the holder is created.
                    dispatchItemAdapter.update(groups[adapterPosition])

                    recyclerViewDispatchItems.adapter = dispatchItemAdapter

                } else {

                    // set not expanded
                    it.tag = 0

                    imageViewIndicator.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
                    recyclerViewDispatchItems.adapter = null

                }

            }
        }

        /**
         * Fills the row text, and if the row is expanded, it also pushes the current group into
         * the nested adapter and refreshes it.
         */
        fun bind(e: DDispatchGroup) {
            textTotalOrders.text = context.getString(R.string.total_dispatch, e.dispatches.size)
            textDispatch.text = DateFormat.format("dd/MM/yyyy", e.date).toString()
            textSubtitle2.text = totalOrdersProviderAndDistributor(e)

            // The cast holds only while expanded, because the expand path sets a
            // DispatchItemAdapter and the collapse path clears it.
            if (layoutItemView.tag.toString().toInt() == 1) {
                (recyclerViewDispatchItems.adapter as DispatchItemAdapter).update(groups[adapterPosition])
                recyclerViewDispatchItems.adapter?.notifyDataSetChanged()
            }
        }

        private fun totalOrdersProviderAndDistributor(e: DDispatchGroup): String {
            // Sums each count across the group's dispatches; for example, distributor counts 2 and
            // 3 with provider counts 1 and 0 give "Órdenes Distribución: 5, Proveedor: 1".
            return "Órdenes Distribución: ${e.dispatches.sumOf { it.sizeOrderByDistributor }}, Proveedor: ${e.dispatches.sumOf { it.sizeOrderByProvider } }"
        }
    }


}
