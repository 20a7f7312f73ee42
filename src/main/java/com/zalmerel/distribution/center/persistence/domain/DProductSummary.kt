/*
 * Holds a product's id, name and barcode; id defaults to -1.
 */
package com.zalmerel.distribution.center.persistence.domain

data class DProductSummary(var id: Long = -1,
                           var name: String = "",
                           var barcode: String = ""
)
