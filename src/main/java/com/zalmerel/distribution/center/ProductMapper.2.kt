package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalmerel.distribution.center.OrdersByDistributorQuery.Product

/**
 * Public mapper for Product, built the same way as by OrdersByDistributorProductReader.
 */
class ProductMapper : ResponseFieldMapper<Product> {
  override fun map(responseReader: ResponseReader): Product {
    return Product(responseReader)
  }
}
