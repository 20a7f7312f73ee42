/*
 * Exposes the five query arguments stored on OrdersByDistributorQuery as Apollo operation
 * variables, both as a name-to-value map and through a marshaller that writes each one with its
 * type.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class OrdersByDistributorVariables internal constructor(internal val query: OrdersByDistributorQuery) : Operation.Variables() {
  override fun valueMap(): Map<String, Any?> = mapOf("center_distribution" to query.center_distribution,
      "initial_date" to query.initial_date,
      "end_date" to query.end_date,
      "limit" to query.limit,
      "offset" to query.offset)

  override fun marshaller(): InputFieldMarshaller = OrdersByDistributorVariablesMarshaller(this)
}
