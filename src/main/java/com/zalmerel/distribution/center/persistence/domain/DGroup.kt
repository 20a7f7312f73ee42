/*
 * A named, typed group of order ids tied to a dispatch; id and dispatchId default to -1.
 */
package com.zalmerel.distribution.center.persistence.domain

import java.util.Date

class DGroup(
    var name : String = "",
    var id : Long = -1,
    var ordersId : MutableList<Long> = arrayListOf(),
    var type : String = "",
    var dispatchId : Long = -1,
    var dispatchDate : Date? = null
)
