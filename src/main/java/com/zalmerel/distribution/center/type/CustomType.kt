/*
 * Tells Apollo how the GraphQL scalars DateTime, Decimal and ID map to Kotlin classes: the first
 * two map to Any and ID maps to String.
 */
package com.zalmerel.distribution.center.type

import com.apollographql.apollo.api.ScalarType

enum class CustomType : ScalarType {

  DATETIME {
    override fun typeName() = "DateTime"
    override fun className() = "kotlin.Any"
  },

  DECIMAL {
    override fun typeName() = "Decimal"
    override fun className() = "kotlin.Any"
  },

  ID {
    override fun typeName() = "ID"
    override fun className() = "kotlin.String"
  }
}
