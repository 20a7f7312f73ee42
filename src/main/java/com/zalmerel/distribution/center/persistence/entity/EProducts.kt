package com.zalmerel.distribution.center.persistence.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
data class EProducts(
        @Id
        var id: Long = 0,
        var productId: Long = 0,
        var barCode: String = "",
        var name: String = "",
        var quantity: Long = 0,
        var price: Double = 0.0,
        var combo: Boolean = false,
        var distributorName: String = "",
        var distributorId: Long = -1,
        var storeId: Long = -1
) {
    /**
     * Kept out of the constructor, so equals, hashCode and copy ignore it; reading it
     * uninitialized throws.
     */
    lateinit var product: ToOne<EOrders>
}
