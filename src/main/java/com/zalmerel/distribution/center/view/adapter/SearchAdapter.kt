/*
 * Shows DSearch results as order rows and reports a tapped row's order id to an optional
 * ICallback. Each holder gets its own inflated binding and is bound by position, and its click
 * listener looks the item up again in the shared items list when tapped.
 */
package com.zalmerel.distribution.center.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalmerel.distribution.center.databinding.AdapterSearchProductBinding
import com.zalmerel.distribution.center.persistence.domain.DSearch
import com.zalmerel.distribution.center.view.impl.ICallback

class SearchAdapter(
    private val items : List<DSearch>,
    private val callback : ICallback?
) : RecyclerView.Adapter<SearchAdapter.SearchHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHolder {
            val binding= AdapterSearchProductBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return SearchHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SearchHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a holder made for one row is not reused for another.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class SearchHolder(v : AdapterSearchProductBinding) : RecyclerView.ViewHolder(v.root){

        private val txtProductName : TextView = v.txtProductName
        private val txtProductCode : TextView = v.txtProductCode
        private val txtProductQuantity : TextView = v.txtProductQuantity
        private val txtProductByProvider : TextView = v.txtProductByProvider

        init {
            v.root.setOnClickListener {
                // Only the order id is passed, not the whole DSearch; with a null callback taps do
                // nothing.
                callback?.callback(items[adapterPosition].orderId)
            }
        }

        fun bind(e : DSearch){
            txtProductName.text = "Orden #: ${e.orderId}"
            txtProductCode.text = "${e.province}, ${e.municipality}"
            txtProductQuantity.text = "Cantidad: ${e.count}"
            // The provider line is hidden on every bind; order 7 in Habana, Playa with count 3
            // reads "Orden #: 7", "Habana, Playa", "Cantidad: 3".
            txtProductByProvider.visibility = View.GONE
        }

    }


}
