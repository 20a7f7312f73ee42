/*
 * Lists the incidence items of one order as numbered rows, each with its problems, product and who
 * reported it. The items are fixed at construction, and nothing here changes them afterwards.
 */
package com.zalmerel.distribution.center.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalmerel.distribution.center.common.Utils
import com.zalmerel.distribution.center.databinding.AdapterIncidenceOrderItemBinding
import com.zalmerel.distribution.center.persistence.domain.DItem

class IncidenceOrderItemsAdapter(private var elements: List<DItem>) : RecyclerView.Adapter<IncidenceOrderItemsAdapter.ItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = AdapterIncidenceOrderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(v = binding)
    }

    override fun getItemCount(): Int {
        return elements.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.bind(e = elements[position])
    }

    inner class ItemHolder(v: AdapterIncidenceOrderItemBinding) : RecyclerView.ViewHolder(v.root) {
        private val txtProblem: TextView = v.txtProblem
        private val txtProduct: TextView = v.txtProduct
        private val txtReportAS: TextView = v.txtReportAS

        fun bind(e: DItem) {
            txtProblem.text = "Problema: ${e.problem.joinToString(", ")}"
            // Numbering is based on the holder's position plus one, so the first row starts with
            // "1. " and the third with "3. ", before the product markup is passed to
            // Utils.getHtml.
            txtProduct.text = Utils.getHtml("${adapterPosition + 1}. <b>Producto: </b>${e.productId} - ${e.productName}")
            // Reporters are joined with a comma and a space; an empty list leaves just "Reportado
            // por: ".
            txtReportAS.text = "Reportado por: ${e.reportAS.joinToString(", ")}"
        }
    }

    /**
     * Row n gets id n.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position as the view type stops a holder from being reused at any other
     * position, so each row's holder keeps its own number.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
