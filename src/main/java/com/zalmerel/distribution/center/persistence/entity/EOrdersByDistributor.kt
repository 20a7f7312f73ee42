package com.zalmerel.distribution.center.persistence.entity

import com.zalmerel.distribution.center.common.SyncStatus
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import java.util.Date

/**
 * Ids are assignable, so a nonzero id set here is stored as given.
 */
@Entity
data class EOrdersByDistributor(
    @Id(assignable = true)
    var id: Long = 0,

    var orderId: Long = -1,

    var dispatchID: Long = -1,

    var dateDeliveryClient: Date? = null,

    var dateDeliveryDistributor: Date? = null,

    var datePlanDeliveryClient: Date? = null,

    var centerDistributionID: Long = -1,
    var centerDistributionName: String = "",
    var distributorID: Long = -1,
    var distributorName: String = "",
    var sessionID: Long = -1,
    var province: String = "",
    var municipality: String = "",

    var syncStatus: SyncStatus? = null
) {
    /**
     * Kept out of the constructor, so data-class equals and copy ignore products.
     */
    @JvmField var products: ToMany<EProductByDistributor> = ToMany(this, EOrdersByDistributor_.products)
    /** Set by the Cursor on put and by ObjectBox on load; the relations resolve through it. */
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null
}
