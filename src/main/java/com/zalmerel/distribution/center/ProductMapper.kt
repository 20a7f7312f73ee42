package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Gives Apollo a mapper that builds Product from one response object.
 */
class ProductMapper : ResponseFieldMapper<DispatchQuery.Product> {
    override fun map(responseReader: ResponseReader) = DispatchQuery.Product(responseReader)
}
