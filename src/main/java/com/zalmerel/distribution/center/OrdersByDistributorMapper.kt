/*
 * Adapts ResponseFieldMapper to Orders_by_distributor, yielding the same object as
 * DataOrdersByDistributorReader but through Apollo's mapper interface rather than a Kotlin
 * function type.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalmerel.distribution.center.OrdersByDistributorQuery.Orders_by_distributor

class OrdersByDistributorMapper : ResponseFieldMapper<Orders_by_distributor> {
  override fun map(responseReader: ResponseReader): Orders_by_distributor {
    return Orders_by_distributor(responseReader)
  }
}
