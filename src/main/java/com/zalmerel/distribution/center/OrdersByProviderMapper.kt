/*
 * Maps a response reader to one DispatchQuery.Orders_by_provider by passing the reader to its
 * constructor.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class OrdersByProviderMapper : ResponseFieldMapper<DispatchQuery.Orders_by_provider> {
    override fun map(responseReader: ResponseReader) = DispatchQuery.Orders_by_provider(responseReader)
}
