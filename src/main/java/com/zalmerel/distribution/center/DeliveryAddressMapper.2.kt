package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalmerel.distribution.center.OrdersByDistributorQuery.DeliveryAddress

/**
 * Maps a delivery address node; the DeliveryAddress constructor does the field reading.
 */
class DeliveryAddressMapper : ResponseFieldMapper<DeliveryAddress> {
  override fun map(responseReader: ResponseReader): DeliveryAddress {
    return DeliveryAddress(responseReader)
  }
}
