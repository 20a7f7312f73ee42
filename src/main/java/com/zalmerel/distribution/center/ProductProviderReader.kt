/*
 * Function object that builds a Provider from a response reader by handing the reader to
 * Provider's constructor.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalmerel.distribution.center.OrdersByDistributorQuery.Provider

internal object ProductProviderReader : (ResponseReader) -> Provider {
  override fun invoke(reader: ResponseReader): Provider = Provider(reader)
}
