/*
 * Exposes DispatchQuery.DeliveryAddress construction as a plain function value taking a response
 * reader.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseReader

internal object DeliveryAddressReader : Function1<ResponseReader, DispatchQuery.DeliveryAddress> {
    override fun invoke(reader: ResponseReader) = DispatchQuery.DeliveryAddress(reader)
}
