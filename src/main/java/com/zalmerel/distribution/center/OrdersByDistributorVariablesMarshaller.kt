/*
 * Serializes the query's variables into an Apollo input field writer, reading each value from the
 * wrapped variables' query at the time marshal is called.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.zalmerel.distribution.center.type.CustomType

import java.io.IOException

class OrdersByDistributorVariablesMarshaller(
  private val variables: OrdersByDistributorVariables
) : InputFieldMarshaller {
  @Throws(IOException::class)
  override fun marshal(writer: InputFieldWriter) {
    writer.writeInt("center_distribution", variables.query.center_distribution)
    // Both date bounds go through CustomType.DATETIME, so their encoding depends on the scalar
    // adapter registered for that custom type.
    writer.writeCustom("initial_date", CustomType.DATETIME, variables.query.initial_date)
    writer.writeCustom("end_date", CustomType.DATETIME, variables.query.end_date)
    writer.writeInt("limit", variables.query.limit)
    writer.writeInt("offset", variables.query.offset)
  }
}
