/*
 * Maps a response reader to a Product by delegating to its reader constructor, one mapper per
 * query result type.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalmerel.distribution.center.OrdersByDistributorQuery.Product

class ProductMapper : ResponseFieldMapper<DispatchQuery.Product> {
    override fun map(responseReader: ResponseReader) = DispatchQuery.Product(responseReader)

    /**
     * Unqualified Product is the imported OrdersByDistributorQuery one.
     */
    class ForOrdersByDistributor : ResponseFieldMapper<Product> {
      override fun map(responseReader: ResponseReader): Product {
        return Product(responseReader)
      }
    }
}
