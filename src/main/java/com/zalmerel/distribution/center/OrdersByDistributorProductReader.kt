/*
 * Function object that builds a Product from a response reader; the Product list item reader uses
 * it for each element.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalmerel.distribution.center.OrdersByDistributorQuery.Product

internal object OrdersByDistributorProductReader : (ResponseReader) -> Product {
  override fun invoke(reader: ResponseReader): Product = Product(reader)
}
