/*
 * Data class for one product's record: productId, productName and amount default to zero or empty,
 * and problem, orders and reportAS are mutable string lists that equals and hashCode compare by
 * content.
 */
package com.zalmerel.distribution.center.persistence.domain

data class DItem(
    var problem: MutableList<String> = mutableListOf(),
    var productId: Long = 0,
    var productName: String = "",
    var amount: Int = 0,
    var orders: MutableList<String> = mutableListOf(),
    var reportAS: MutableList<String> = mutableListOf()
)
