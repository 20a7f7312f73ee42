package com.zalmerel.distribution.center.persistence.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
data class EProductByDistributor(
    @Id(assignable = true)
    var id: Long = 0,

    var productId: Long = 0,
    var name: String = "",
    var quantity: Long = 0,
    var barCode: String = "",
    var providerId: Long = 0,
    var providerName: String = "",
    var storeId: Long = -1
) {
    @JvmField var product: ToOne<EOrdersByDistributor> = ToOne(this, EProductByDistributor_.product)
    /** Set by the Cursor on put and by ObjectBox on load; the relations resolve through it. */
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null
}
