package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalmerel.distribution.center.OrdersByDistributorQuery.Provider

/**
 * Public mapper for Provider; the Provider constructor does the parsing.
 */
class ProviderMapper : ResponseFieldMapper<Provider> {
  override fun map(responseReader: ResponseReader): Provider {
    return Provider(responseReader)
  }
}
