/*
 * Lists saved ESession accounts and reports the user's choices through an optional ICallback. Each
 * report is a map holding the session under "session" and the requested step under "action",
 * either "load" or "delete". Holders set their listeners once and read items[adapterPosition] when
 * clicked, so the session sent is the one the row currently shows. The active session gets a
 * visible indicator and bold text, and its option button is hidden. Tapping the active row does
 * nothing, while tapping any other row asks to load it. With a null callback every action is
 * dropped.
 */
package com.zalmerel.distribution.center.view.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.databinding.AdapterMultipleAccountBinding
import com.zalmerel.distribution.center.persistence.entity.ESession
import com.zalmerel.distribution.center.view.impl.ICallback

class MultipleAccountAdapter(var items: List<ESession>, var callback: ICallback?) :
    RecyclerView.Adapter<MultipleAccountAdapter.MultipleAccountHolder>() {

    inner class MultipleAccountHolder(v: AdapterMultipleAccountBinding) : RecyclerView.ViewHolder(v.root) {
        private var txtTitle: TextView = v.txtTitle
        private var txtSubtitle: TextView = v.txtSubtitle
        private var btnOption: RelativeLayout = v.btnOption
        private var imageViewIndicator: ImageView = v.imageViewIndicator

        init {
            btnOption.setOnClickListener { view ->
                val popup = PopupMenu(view.context, view)
                val inflater: MenuInflater = popup.menuInflater
                inflater.inflate(R.menu.menu_multiple_account, popup.menu)
                popup.show()

                // Both menu entries send the same map shape and differ only in the action value;
                // any other item is still consumed by returning true.
                popup.setOnMenuItemClickListener { item: MenuItem ->
                    when (item.itemId) {
                        R.id.nav_delete_session -> {
                            callback?.callback(hashMapOf("session" to items[adapterPosition], "action" to "delete"))
                            true
                        }
                        R.id.nav_load_session -> {
                            callback?.callback(hashMapOf("session" to items[adapterPosition], "action" to "load"))
                            true
                        }
                        else -> {
                            true
                        }
                    }
                }
            }

            // Tapping the active session returns early, so a row tap only sends a "load" request
            // for an inactive session.
            v.root.setOnClickListener {
                if (items[adapterPosition].active) return@setOnClickListener
                callback?.callback(hashMapOf("session" to items[adapterPosition], "action" to "load"))
            }
        }

        fun bind(e: ESession) {
            txtTitle.text = e.name
            txtSubtitle.text = e.username
            // Every field is reset to the inactive look before the active look is applied, because
            // a reused holder may still show bold text and the indicator from an earlier binding.
            imageViewIndicator.visibility = View.GONE
            txtTitle.typeface = Typeface.DEFAULT
            txtSubtitle.typeface = Typeface.DEFAULT
            if (e.active) {
                imageViewIndicator.visibility = View.VISIBLE
                txtTitle.typeface = Typeface.DEFAULT_BOLD
                txtSubtitle.typeface = Typeface.DEFAULT_BOLD
            }

            // The option button is set to INVISIBLE rather than GONE, so the row keeps the same
            // layout whether or not the session is active.
            btnOption.visibility = View.VISIBLE
            if (items[adapterPosition].active) {
                btnOption.visibility = View.INVISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultipleAccountHolder {
        val itemBinding =
            AdapterMultipleAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MultipleAccountHolder(itemBinding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MultipleAccountHolder, position: Int) {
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
