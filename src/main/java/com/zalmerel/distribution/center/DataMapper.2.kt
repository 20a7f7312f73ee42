package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalmerel.distribution.center.OrdersByDistributorQuery.Data

/**
 * Builds the query's root Data; its constructor does the field parsing.
 */
class DataMapper : ResponseFieldMapper<Data> {
  override fun map(responseReader: ResponseReader): Data {
    return Data(responseReader)
  }
}
