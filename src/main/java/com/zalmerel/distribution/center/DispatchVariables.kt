package com.zalmerel.distribution.center

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.zalmerel.distribution.center.type.CustomType

/**
 * Values are read from the query on each call, not copied here.
 */
class DispatchVariables(private val query_dispatch: DispatchQuery) : Operation.Variables() {
    /**
     * Keys must match the names written by marshaller() and the query's variables.
     */
    override fun valueMap(): Map<String, Any> {
  val mutableMap = mutableMapOf<String, Any>()
  mutableMap.put("center_distribution", query_dispatch.center_distribution)
  mutableMap.put("initial_date", query_dispatch.initial_date)
  mutableMap.put("end_date", query_dispatch.end_date)
  mutableMap.put("limit", query_dispatch.limit)
  mutableMap.put("offset", query_dispatch.offset)
  return mutableMap
 }
    /**
     * Adding or renaming a variable means changing both this and valueMap().
     */
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeInt("center_distribution", query_dispatch.center_distribution)
        // Dates go through the adapter registered for CustomType.DATETIME.
        writer.writeCustom("initial_date", CustomType.DATETIME, query_dispatch.initial_date)
        writer.writeCustom("end_date", CustomType.DATETIME, query_dispatch.end_date)
        writer.writeInt("limit", query_dispatch.limit)
        writer.writeInt("offset", query_dispatch.offset)
    }
}
