/*
 * Groups DProductItem entries under one provider name and id, both empty strings by default.
 */
package com.zalmerel.distribution.center.persistence.domain

data class DOrderSummaryProduct(
    var providerName: String = "",
    var providerId: String = "",
    var items: MutableList<DProductItem> = mutableListOf()
)
