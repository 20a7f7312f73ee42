package com.zalmerel.distribution.center.persistence.entity

import com.zalmerel.distribution.center.common.SyncStatus
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import java.util.Date

/**
 * ObjectBox entity: an id of 0 marks an unsaved object, so put() assigns a new id. Other id fields
 * default to -1 while unset.
 */
@Entity

data class EOrders(


        @Id
        var id: Long = 0,

        var orderId: Long = -1,

        var providerId: Long = -1,

        var dispatchId: Long = -1,

                var dateApproval: Date? = null,

        var dateConfirmProvider: Date? = null,

        var dateDeliveryProvider: Date? = null,

        var totalImport:Double = 0.0,

        var statusId:Long = -1,

        var statusMessage:String = "",

        var deliveryAddressProvince:String = "",

        var deliveryAddressMunicipality:String = "",

        var distributionCenterId:Long = -1,

        var providerName:String="",

        var sessionID:Long = -1,

        var syncStatus: SyncStatus? = null )
{
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    @JvmField var products: ToMany<EProducts> = ToMany(this, EOrders_.products)
    /** Set by the Cursor on put and by ObjectBox on load; the relations resolve through it. */
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null
}
