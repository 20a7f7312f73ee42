/*
 * Shows one row per incidence group, with the provider name on top and that group's items in a
 * nested list. Each holder sets up the nested list's layout once. Every bind then attaches a new
 * IncidenceItemsAdapter over the group's items, so the nested rows always match the bound group.
 */
package com.zalmerel.distribution.center.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmerel.distribution.center.common.Utils
import com.zalmerel.distribution.center.databinding.AdapterIncidencesBinding
import com.zalmerel.distribution.center.persistence.domain.DIncidences

/**
 * The elements list is fixed for the adapter's lifetime; new data needs a new adapter.
 */
class IncidencesAdapter(
    private val context: Context,
    private val elements: List<DIncidences>,
) : RecyclerView.Adapter<IncidencesAdapter.IncidencesHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IncidencesHolder {
        val binding = AdapterIncidencesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IncidencesHolder(v = binding)
    }

    override fun getItemCount(): Int {
        return elements.size
    }

    override fun onBindViewHolder(holder: IncidencesHolder, position: Int) {
        holder.bind(e = elements[position])
    }

    inner class IncidencesHolder(v: AdapterIncidencesBinding) : RecyclerView.ViewHolder(v.root) {
        private val txtProviderName: TextView = v.txtProviderName
        private val recyclerViewIncidencesItems: RecyclerView = v.recyclerViewIncidencesItems

        init {
            // Done once per holder in init, so bind only has to swap the nested adapter.
            recyclerViewIncidencesItems.layoutManager = LinearLayoutManager(context)
            recyclerViewIncidencesItems.setHasFixedSize(true)
        }

        fun bind(e: DIncidences) {
            // The provider line goes to Utils.getHtml as markup, with the label inside a b tag.
            txtProviderName.text = Utils.getHtml("<b>Proveedor:</b> ${e.provideName}")
            // A new nested adapter is made on every bind, replacing the one from the previous bind
            // of this holder.
            recyclerViewIncidencesItems.adapter = IncidenceItemsAdapter(e.items)
        }
    }

    /**
     * Ids are the positions themselves.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * View type equals position, so holders are not shared between positions and each keeps the
     * nested list it was last bound with.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
