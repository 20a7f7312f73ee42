/*
 * Named summary holding a mutable list of per-municipality product groupings.
 */
package com.zalmerel.distribution.center.persistence.domain

data class DSummaryProductDistributorMunicipality(var name: String = "",
                                                  var summary: MutableList<DSummaryDistributorMunicipality> = mutableListOf())
