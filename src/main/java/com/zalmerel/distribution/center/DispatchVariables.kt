/*
 * Hands a DispatchQuery's five arguments to Apollo twice: as a name-to-value map and as a
 * marshaller writing them into the request. Both use the same keys, so any argument change must be
 * made in both places.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.zalmerel.distribution.center.type.CustomType

class DispatchVariables(private val query: DispatchQuery) : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
  val mutableMap = mutableMapOf<String, Any>()
  mutableMap.put("center_distribution", query.center_distribution)
  mutableMap.put("initial_date", query.initial_date)
  mutableMap.put("end_date", query.end_date)
  mutableMap.put("limit", query.limit)
  mutableMap.put("offset", query.offset)
  return mutableMap
 }
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeInt("center_distribution", query.center_distribution)
        // Both dates are written as the DATETIME custom type rather than as plain strings or ints.
        writer.writeCustom("initial_date", CustomType.DATETIME, query.initial_date)
        writer.writeCustom("end_date", CustomType.DATETIME, query.end_date)
        writer.writeInt("limit", query.limit)
        writer.writeInt("offset", query.offset)
    }
}
