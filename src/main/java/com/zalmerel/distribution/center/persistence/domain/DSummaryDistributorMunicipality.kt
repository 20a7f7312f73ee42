/*
 * Groups product lines under one municipality, folding entity rows into them via addProducts.
 */
package com.zalmerel.distribution.center.persistence.domain

import com.zalmerel.distribution.center.persistence.entity.EProductByDistributor

data class DSummaryDistributorMunicipality(var municipality: String = "",
                                           var products: MutableList<DProducts> = mutableListOf()) {

    // Merges items by barcode and store, summing quantities, then sorts by provider
    fun addProducts(items: List<EProductByDistributor>) {
        items.forEach {
            // Lines match on barcode and productId, which here stores the entity's storeId.
            val pos = this.products.indexOfFirst { item ->
                item.barCode == it.barCode && item.productId == it.storeId
            }
            if (pos == -1)
                this.products.add(DProducts(it.barCode, it.name, it.quantity, it.storeId, it.providerId))
            else {
               // A repeated barcode and store adds quantity, so rows of 2 and 5 yield count 7.
               this.products[pos].count += it.quantity
            }
        }
        this.products.sortBy { it.providerId }
    }
}
