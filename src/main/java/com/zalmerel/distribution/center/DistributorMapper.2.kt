package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalmerel.distribution.center.OrdersByDistributorQuery.Distributor

/**
 * Public mapper for Distributor; its constructor does all the field parsing.
 */
class DistributorMapper : ResponseFieldMapper<Distributor> {
  override fun map(responseReader: ResponseReader): Distributor {
    return Distributor(responseReader)
  }
}
