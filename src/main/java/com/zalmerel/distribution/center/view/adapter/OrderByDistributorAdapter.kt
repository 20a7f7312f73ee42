/*
 * Shows a distributor's orders as two-line rows and reports taps through an IOnClick. The holder's
 * click listener is set once in init and sends a map with the tapped item's id and the type
 * Utils.DISTRIBUTOR, which tags the id with the distributor type. Binding only fills the title and
 * subtitle from the EOrdersByDistributor at that position.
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
import com.zalmerel.distribution.center.persistence.entity.EOrdersByDistributor
import com.zalmerel.distribution.center.view.impl.IOnClick

class OrderByDistributorAdapter(
        private val context: Context,
        val items: List<EOrdersByDistributor>,
        private val name: String,
        private val positionTab: Int,
        val click: IOnClick
) : RecyclerView.Adapter<OrderByDistributorAdapter.OrderHolder>() {

    inner class OrderHolder(v: AdapterOrderBinding) : RecyclerView.ViewHolder(v.root) {
        private var txtTitle: TextView = v.txtTitle
        private var txtSubtitle: TextView = v.txtSubtitle

        init {
            // adapterPosition is read when the row is tapped, so the id sent belongs to the item
            // the row shows at that moment; the map carries id, not the orderId shown in the
            // title.
            v.root.setOnClickListener {
                click.click(
                        hashMapOf(
                                "id" to items[adapterPosition].id,
                                "type" to Utils.DISTRIBUTOR
                        )
                )
            }
        }

        fun bind(e: EOrdersByDistributor) {
            // For an orderId of 12 and a dispatchID of 7, the title reads "ID: 12  -  Despacho:
            // 7".
            txtTitle.text = "ID: ${e.orderId}  -  Despacho: ${e.dispatchID}"
            // The delivery date is written day first, with a four-digit year and slash separators.
            txtSubtitle.text =
                    "Fecha de distribución: ${DateFormat.format("dd/MM/yyyy", e.dateDeliveryDistributor)}"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderHolder {
        val itemBinding =
                AdapterOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderHolder(itemBinding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: OrderHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }
}
