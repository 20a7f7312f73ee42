/*
 * Extension functions that flatten the dispatch and distributor query results into lists of
 * strings for logging. Each `logger` writes one dash-joined line per order, and each `groupBy…`
 * writes one "(id:count)" entry per distinct id.
 */
package com.zalmerel.distribution.center.persistence.viewmodel

import com.zalmerel.distribution.center.DispatchQuery
import com.zalmerel.distribution.center.OrdersByDistributorQuery

/**
 * Nulls at any level print as "null" rather than failing, and a null order list gives an empty
 * result.
 */
fun DispatchQuery.Data.logger(): List<String> {
    val info = mutableListOf<String>()
    orders_by_providers?.forEach {
        info.add("${it?.dispatchId}-${it?.orderId}-${it?.provider?.iD}-${it?.status?.iD}")
    }
    return info
}

fun DispatchQuery.Data.groupByProvider(): List<String> {

    val orders = orders_by_providers
    val grouping: Map<Int?, List<DispatchQuery.Orders_by_provider?>>
    val info: MutableList<String> = mutableListOf()
    // Unlike `logger`, this throws if the list, any order or any provider is null.
    grouping = orders!!.groupBy { it!!.provider!!.iD }
    grouping.forEach {
        // Example: providers 4, 4, 7 give "(4:2)" and "(7:1)", listed in order of first
        // appearance.
        info.add("(${it.key}:${it.value.count()})")
    }
    return info
}

fun OrdersByDistributorQuery.Data.logger(): MutableList<String> {
    val info: MutableList<String> = mutableListOf()
    orders_by_distributor?.forEach {
        info.add("${it?.dispatchId}-${it?.orderId}-${it?.centerOfDistribution?.iD}")
    }
    return info
}

fun OrdersByDistributorQuery.Data.groupByDistributor(): MutableList<String> {
    val orders = orders_by_distributor
    val grouping: Map<Int?, List<OrdersByDistributorQuery.Orders_by_distributor?>>
    val info: MutableList<String> = mutableListOf()
    // Distributor is safe-called here, so orders without one are counted under "(null:n)".
    grouping = orders!!.groupBy { it!!.distributor?.iD }
    grouping.forEach {
        info.add("(${it.key}:${it.value.count()})")
    }
    return info
}
