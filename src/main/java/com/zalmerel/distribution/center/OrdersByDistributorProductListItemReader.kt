/*
 * Reads one element of a Product list as a nested object and delegates building it to
 * OrdersByDistributorProductReader.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalmerel.distribution.center.OrdersByDistributorQuery.Product

internal object OrdersByDistributorProductListItemReader : (ResponseReader.ListItemReader) -> Product? {
  override fun invoke(reader: ResponseReader.ListItemReader): Product? = reader.readObject(OrdersByDistributorProductReader)
}
