package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalmerel.distribution.center.OrdersByDistributorQuery.Province

/**
 * Public mapper for Province, built the same way as by DeliveryAddressProvinceReader.
 */
class ProvinceMapper : ResponseFieldMapper<Province> {
  override fun map(responseReader: ResponseReader): Province {
    return Province(responseReader)
  }
}
