/*
 * Data class for one product line; quantity is kept as a String, so arithmetic needs parsing
 * first.
 */
package com.zalmerel.distribution.center.persistence.domain

data class DProductItem(
    var name: String = "",
    var code: String = "",
    var quantity: String = ""
)
