/*
 * Data class grouping DItem entries under one provideName string, both empty by default.
 */
package com.zalmerel.distribution.center.persistence.domain

data class DIncidences(
    var provideName: String = "",
    var items: MutableList<DItem> = mutableListOf()
)
