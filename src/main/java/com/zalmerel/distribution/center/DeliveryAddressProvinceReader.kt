/*
 * Function object that builds a Province by passing the response reader straight to Province's
 * constructor.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalmerel.distribution.center.OrdersByDistributorQuery.Province

internal object DeliveryAddressProvinceReader : (ResponseReader) -> Province {
  override fun invoke(reader: ResponseReader): Province = Province(reader)
}
