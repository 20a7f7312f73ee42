/*
 * Maps a response reader to a Provider by delegating to its reader constructor, with
 * DispatchQuery's type outside and OrdersByDistributorQuery's nested.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalmerel.distribution.center.OrdersByDistributorQuery.Provider

class ProviderMapper : ResponseFieldMapper<DispatchQuery.Provider> {
    override fun map(responseReader: ResponseReader) = DispatchQuery.Provider(responseReader)

    /**
     * Here Provider means the imported OrdersByDistributorQuery.Provider.
     */
    class ForOrdersByDistributor : ResponseFieldMapper<Provider> {
      override fun map(responseReader: ResponseReader): Provider {
        return Provider(responseReader)
      }
    }
}
