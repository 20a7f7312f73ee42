/*
 * Gathers one dispatch's date, center name and order count with its provider and distributor
 * groups as DGroup lists.
 */
package com.zalmerel.distribution.center.persistence.domain

import java.util.Date

class DConsolidateDispatch(
    var dispatchId : Long = -1,
    var dispatchDate : Date? = null,
    var distributionCenterName : String = "",
    var sizeOrders : Int = 0,
    var providers : MutableList<DGroup> = mutableListOf(),
    var distributors : MutableList<DGroup> = mutableListOf()
)
