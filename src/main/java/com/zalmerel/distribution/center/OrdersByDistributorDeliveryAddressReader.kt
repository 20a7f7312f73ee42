/*
 * Function object that turns a response reader into a DeliveryAddress; all field reading happens
 * in the DeliveryAddress constructor.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalmerel.distribution.center.OrdersByDistributorQuery.DeliveryAddress

internal object OrdersByDistributorDeliveryAddressReader : (ResponseReader) -> DeliveryAddress {
  override fun invoke(reader: ResponseReader): DeliveryAddress = DeliveryAddress(reader)
}
