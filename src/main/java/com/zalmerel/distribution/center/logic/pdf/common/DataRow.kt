package com.zalmerel.distribution.center.logic.pdf.common

/**
 * All fields have defaults, so an instance can be built with no arguments.
 */
class DataRow(
    var id: Long = -1,
    var title: String = "",
    var relationship: MutableList<Long> = mutableListOf()
)
