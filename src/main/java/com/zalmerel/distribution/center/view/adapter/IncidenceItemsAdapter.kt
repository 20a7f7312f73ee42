/*
 * Shows the incidence items of one group as plain text rows: problems, product, number of
 * incidences and affected orders. The list is fixed when the adapter is created, and the class has
 * no update method, so showing new data means creating a new adapter.
 */
package com.zalmerel.distribution.center.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalmerel.distribution.center.common.Utils
import com.zalmerel.distribution.center.databinding.AdapterIncidenceItemBinding
import com.zalmerel.distribution.center.persistence.domain.DItem

class IncidenceItemsAdapter(private var elements: List<DItem>) : RecyclerView.Adapter<IncidenceItemsAdapter.ItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = AdapterIncidenceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(v = binding)
    }

    override fun getItemCount(): Int {
        return elements.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.bind(e = elements[position])
    }

    inner class ItemHolder(v: AdapterIncidenceItemBinding) : RecyclerView.ViewHolder(v.root) {
        private val txtProblem: TextView = v.txtProblem
        private val txtProduct: TextView = v.txtProduct
        private val txtAmount: TextView = v.txtAmount
        private val txtOrders: TextView = v.txtOrders

        fun bind(e: DItem) {
            // Problems are joined with a comma and a space, so two problems A and B give
            // "Problema: A, B", and an empty list gives only the label.
            txtProblem.text = "Problema: ${e.problem.joinToString(", ")}"
            // The product line is passed to Utils.getHtml as markup, with the label inside a b tag
            // and the id and name after it.
            txtProduct.text = Utils.getHtml("<b>Producto: </b>${e.productId} - ${e.productName}")
            txtAmount.text = "Cantidad Incidencias: ${e.amount}"
            // The affected orders are joined the same way as the problems.
            txtOrders.text = "Órdenes afectadas: ${e.orders.joinToString(", ")}"
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * With one view type per position, a holder is only ever rebound to the position it was made
     * for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
