/*
 * Pairs an order id with province, municipality and a count.
 */
package com.zalmerel.distribution.center.persistence.domain

data class DSearch(var orderId: Long,
                   var province: String,
                   var municipality: String,
                   var count: Long)
