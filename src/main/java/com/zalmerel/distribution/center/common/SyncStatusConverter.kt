/*
 * Maps SyncStatus to its numeric id for ObjectBox storage and back; null stays null both ways.
 */
package com.zalmerel.distribution.center.common

import io.objectbox.converter.PropertyConverter

class SyncStatusConverter : PropertyConverter<SyncStatus,Long?> {

    override fun convertToDatabaseValue(entityProperty: SyncStatus?): Long? {
        return entityProperty?.id
    }

    override fun convertToEntityProperty(databaseValue: Long?): SyncStatus? {
        if(databaseValue == null){
            return null
        }
        for(syncStatus in SyncStatus.values()){
            if(databaseValue == syncStatus.id) return syncStatus
        }
        // Ids matching no constant, such as 5, read back as PENDING.
        return SyncStatus.PENDING
    }
}
