/*
 * Lists log files in a RecyclerView and sends row actions to three IOnClick handlers supplied by
 * the caller. Each holder sets its listeners once in init and reads adapterPosition when clicked,
 * so the File passed out is the one the row shows at that moment. Tapping the row opens the file,
 * while the option button opens a popup menu for sharing it or showing its path.
 */
package com.zalmerel.distribution.center.view.adapter

import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.databinding.AdapterLogBinding
import com.zalmerel.distribution.center.view.impl.IOnClick
import java.io.File

class LogAdapter(
        val logs: List<File>,
        val clickContextualMenu: IOnClick,
        val clickOpenFile: IOnClick,
        val clickViewPath: IOnClick
) :
        RecyclerView.Adapter<LogAdapter.Holder>() {

    inner class Holder(v: AdapterLogBinding) : RecyclerView.ViewHolder(v.root) {
        private val txtTitle: TextView = v.txtTitle
        private val btnOption: RelativeLayout = v.btnOption

        /**
         * Listeners are attached once per holder rather than in bind, so rebinding a recycled
         * holder needs no new listeners.
         */
        init {
            btnOption.setOnClickListener { view ->
                val popup = PopupMenu(view.context, view)
                val inflater: MenuInflater = popup.menuInflater
                inflater.inflate(R.menu.menu_log, popup.menu)
                popup.show()

                // Setting the listener after show() still works because menu clicks only arrive
                // later; every item, including unknown ids, returns true so the click counts as
                // handled.
                popup.setOnMenuItemClickListener { item: MenuItem ->
                    when (item.itemId) {
                        R.id.nav_share -> {
                            clickContextualMenu.click(logs[adapterPosition])
                            true
                        }

                        R.id.nav_path -> {
                            clickViewPath.click(logs[adapterPosition])
                            true
                        }
                        else -> true
                    }
                }
            }
            itemView.setOnClickListener { clickOpenFile.click(logs[adapterPosition]) }
        }

        fun bind(e: File) {
            // Size is shown in whole kilobytes by integer division: a 3000-byte file shows 2 kB,
            // and anything under 1024 bytes shows 0 kB.
            txtTitle.text = "Fichero: ${e.name},  ${e.length() / 1024} kB"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val itemBinding =
                AdapterLogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(itemBinding)
    }

    override fun getItemCount(): Int = logs.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = logs[position]
        holder.bind(item)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }
}
