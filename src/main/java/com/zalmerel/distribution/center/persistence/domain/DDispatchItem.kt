/*
 * Holds one dispatch id with its order counts by distributor and by provider.
 */
package com.zalmerel.distribution.center.persistence.domain

data class DDispatchItem (
    var id: Long = 0,
    var sizeOrderByDistributor: Int = 0,
    var sizeOrderByProvider: Int = 0
)
