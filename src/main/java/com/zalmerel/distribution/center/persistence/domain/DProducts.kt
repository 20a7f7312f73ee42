/*
 * Product line with barcode, name and count; productId and providerId default to -1.
 */
package com.zalmerel.distribution.center.persistence.domain

data class DProducts(var barCode: String = "",
                     var name: String = "",
                     var count: Long = 0,
                     var productId: Long = -1,
                     var providerId: Long = -1)
