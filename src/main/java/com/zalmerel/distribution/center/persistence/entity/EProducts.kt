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
     * Kept out of the constructor, so equals, hashCode and copy ignore it.
     */
    @JvmField var product: ToOne<EOrders> = ToOne(this, EProducts_.product)
    /** Set by the Cursor on put and by ObjectBox on load; the relations resolve through it. */
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null
}
