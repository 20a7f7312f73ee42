/*
 * Lists report entries given as string pairs, showing each pair's first value as an underlined
 * title and handing the whole pair to an optional ICallback on tap. Holders are inflated one
 * binding each and bound by position from the shared items list.
 */
package com.zalmerel.distribution.center.view.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalmerel.distribution.center.databinding.AdapterViewReportBinding
import com.zalmerel.distribution.center.view.impl.ICallback

class ViewReportAdapter(
    private val items : List<Pair<String,String>>,
    private val callback : ICallback?
) : RecyclerView.Adapter<ViewReportAdapter.ViewReportHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewReportHolder {
        val binding = AdapterViewReportBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewReportHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewReportHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // One view type per position keeps holders from being shared between rows.
        return position
    }

    inner class ViewReportHolder(v : AdapterViewReportBinding) : RecyclerView.ViewHolder(v.root){

        private val txtTitle : TextView = v.txtTitle

        init {

            // Set once per holder, since the flag stays on the TextView across binds.
            txtTitle.paintFlags = txtTitle.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            v.root.setOnClickListener {
                // The pair's second value is never displayed, only passed on here.
                callback?.callback(items[adapterPosition])
            }

        }

        fun bind(e : Pair<String,String>){
            txtTitle.text = e.first
        }
    }
}
