/*
 * Data class that heads one order with its orderId, province and municipality, then nests its
 * DOrderSummaryProduct groups.
 */
package com.zalmerel.distribution.center.persistence.domain

data class DOrderSummary(
    var orderId: String = "",
    var province: String = "",
    var municipality: String = "",
    var items: MutableList<DOrderSummaryProduct> = mutableListOf()
)
