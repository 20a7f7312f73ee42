/*
 * Names a summary and holds its list of product lines.
 */
package com.zalmerel.distribution.center.persistence.domain

data class DSummaryProduct(var name: String = "",
                           var summary: MutableList<DProducts> = mutableListOf())
