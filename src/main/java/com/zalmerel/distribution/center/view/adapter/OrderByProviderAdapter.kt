/*
 * Shows a list of EOrders rows, each with its order id, dispatch id and provider delivery date.
 * Tapping a row sends that order's id, tagged with Utils.PROVIDER, to the IOnClick callback given
 * to the adapter.
 */
package com.zalmerel.distribution.center.view.adapter

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalmerel.distribution.center.common.Utils
import com.zalmerel.distribution.center.databinding.AdapterOrderBinding
import com.zalmerel.distribution.center.persistence.entity.EOrders
import com.zalmerel.distribution.center.view.impl.IOnClick

class OrderByProviderAdapter(
    private val context: Context,
    val items: MutableList<EOrders>,
    private val name: String,
    private val positionTab: Int,
    val click: IOnClick
) :
    RecyclerView.Adapter<OrderByProviderAdapter.OrderHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderHolder {
        val v = AdapterOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderHolder(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: OrderHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position makes every row its own view type, so a holder made for one position
     * is not reused for another.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class OrderHolder(v: AdapterOrderBinding) : RecyclerView.ViewHolder(v.root) {

        private val txtTitle: TextView = v.txtTitle
        private val txtSubtitle: TextView = v.txtSubtitle

        init {
            // The listener is set once per holder, and the map it builds always has the keys "id"
            // and "type" for the receiver to read.
            v.root.setOnClickListener {
                val map = hashMapOf<String, Any>()
                // The position is read when the tap happens rather than at bind time, so the id
                // follows the row's current place in items.
                map["id"] = items[adapterPosition].id
                map["type"] = Utils.PROVIDER
                click.click(map)
            }
        }

        fun bind(e: EOrders) {
            txtTitle.text = "ID: ${e.orderId}  -  Despacho: ${e.dispatchId}"
            // DateFormat.format writes dateDeliveryProvider as two-digit day, two-digit month and
            // four-digit year, separated by slashes.
            txtSubtitle.text =
                "Fecha despacho: ${DateFormat.format("dd/MM/yyyy", e.dateDeliveryProvider)}"
        }
    }

}
