/*
 * Pairs one province and municipality with a mutable list of EOrdersByDistributor entries; every
 * field defaults to empty.
 */
package com.zalmerel.distribution.center.persistence.domain

import com.zalmerel.distribution.center.persistence.entity.EOrdersByDistributor

class DGroupOrderDistributor(
    var province: String = "",
    var municipality: String = "",
    var orders: MutableList<EOrdersByDistributor> = mutableListOf()
)
