package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Gives Apollo a mapper that builds DeliveryAddress from one response object.
 */
class DeliveryAddressMapper : ResponseFieldMapper<DispatchQuery.DeliveryAddress> {
    override fun map(responseReader: ResponseReader) = DispatchQuery.DeliveryAddress(responseReader)
}
