/*
 * Maps a response reader to a DeliveryAddress object by calling its reader constructor, with one
 * mapper for each of two queries.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalmerel.distribution.center.OrdersByDistributorQuery.DeliveryAddress

class DeliveryAddressMapper : ResponseFieldMapper<DispatchQuery.DeliveryAddress> {
    override fun map(responseReader: ResponseReader) = DispatchQuery.DeliveryAddress(responseReader)

    /**
     * Plain DeliveryAddress resolves to the imported OrdersByDistributorQuery type.
     */
    class ForOrdersByDistributor : ResponseFieldMapper<DeliveryAddress> {
      override fun map(responseReader: ResponseReader): DeliveryAddress {
        return DeliveryAddress(responseReader)
      }
    }
}
