/*
 * Shows products stored as loosely typed maps rather than a domain class, reading the keys name,
 * barcode, quantity, id, providerId and providerName. Name, code and quantity always show. The id
 * line and the provider line appear only when their data passes the checks in bind. Values go in
 * through string templates, so a missing or null entry prints as "null".
 */
package com.zalmerel.distribution.center.view.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmerel.distribution.center.databinding.AdapterProductBinding
import java.util.HashMap

class ProductAdapter(private val items:MutableList<HashMap<String, Any?>>):
    RecyclerView.Adapter<ProductAdapter.ProductHolder>() {

    /**
     * Inflate the view
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductHolder {
        val binding = AdapterProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductHolder(binding)
    }

    /**
     * Gets the count of items
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Binds the items to the views
     */
    override fun onBindViewHolder(holder: ProductHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Gets the id of the item position
     */
    override fun getItemId(position: Int): Long {
        // The id is the row index, so position 5 gives 5L.
        return position.toLong()
    }

    /**
     * Gets the type of the view of the position
     */
    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so a holder is only reused for the same row.
        return position
    }

    /**
     * Holder objects, it initializes the views
     */
    inner class ProductHolder(v: AdapterProductBinding) : RecyclerView.ViewHolder(v.root) {

        private var txtProductName = v.txtProductName
        private var txtProductCode = v.txtProductCode
        private var txtProductQuantity = v.txtProductQuantity
        private var txtProductByProvider = v.txtProductByProvider
        private var txtProductId = v.txtProductId

        /**
         * Binds the views
         */
        @SuppressLint("SetTextI18n")
        fun bind(e: HashMap<String, Any?>) {

            // The name is read from the map untyped, so a number or null is shown as its string
            // form.
            txtProductName.text = "${e["name"]}"
            txtProductCode.text = "Código: ${e["barcode"]}"
            txtProductQuantity.text = "Cantidad: ${e["quantity"]}"
            // The id line is hidden by default and is shown only when the checks below pass.
            txtProductId.visibility = View.GONE

            // The id entry must hold a Long, because a missing key or another type makes the cast
            // throw. Both -1 and 0 count as no id, so 42 shows "ID: 42" while 0 or -1 keeps the
            // line hidden.
            if (e["id"] as Long != -1L) {
                if (e["id"] as Long != 0L) {
                    txtProductId.text = "ID: ${e["id"]}"
                    txtProductId.visibility = View.VISIBLE
                }
            }

            // The provider line is reset to hidden before the check, so it appears only for maps
            // that carry a provider.
            txtProductByProvider.visibility = View.GONE

            // The presence of the providerId key alone decides; providerName is not checked, so
            // providerId 7 with providerName "Sur" gives "Proveedor: 7 - Sur".
            if (e.containsKey("providerId")) {
                txtProductByProvider.visibility = View.VISIBLE
                txtProductByProvider.text = "Proveedor: ${e["providerId"]} - ${e["providerName"]}"
            }

        }

    }

}
