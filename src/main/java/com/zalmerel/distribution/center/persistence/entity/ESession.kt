package com.zalmerel.distribution.center.persistence.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import java.util.Date

@Entity
data class ESession(
        @Id(assignable = true)
        var id: Long = 0,
        var username: String = "",
        var name: String = "",
        var distributionCenterName: String = "",
        var userId: Long = -1,
        var expired: Long = -1,
        var token: String = "",
        var active: Boolean = false,
        var settingId: Long = 0,
        var lastSync: Date? = null
) {
    /**
     * ObjectBox links this relation to settingId by naming convention; outside the constructor,
     * equals and copy skip it.
     */
    @JvmField var setting: ToOne<ESetting> = ToOne(this, ESession_.setting)
    /** Set by the Cursor on put and by ObjectBox on load; the relations resolve through it. */
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null
}
