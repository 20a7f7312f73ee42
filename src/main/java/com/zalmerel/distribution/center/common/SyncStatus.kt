package com.zalmerel.distribution.center.common

/**
 * Synchronization state, identified by a numeric [id].
 */
enum class SyncStatus(val id: Long) {
    PENDING(0),
    SYNC(1)
    ;

    companion object {

        private val map = SyncStatus.values().associateBy(SyncStatus::id)

        /**
         * Unknown ids fall back to PENDING instead of returning null.
         */
        fun from(type: Long)= map[type] ?: PENDING
    }
}
