/*
 * Stores a page number and four margins, each defaulting to 20, as an ObjectBox entity.
 */
package com.zalmerel.distribution.center.persistence.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * With the default id of 0, ObjectBox treats the object as new and assigns an id on put.
 */
@Entity
data class ESetting(
        @Id
        var id: Long = 0,
        var page: Int = 0,
        var marginLeft: Float = 20F,
        var marginTop: Float = 20F,
        var marginRight: Float = 20F,
        var marginBottom: Float = 20F
)
