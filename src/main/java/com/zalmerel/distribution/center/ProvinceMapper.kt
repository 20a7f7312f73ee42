package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Gives Apollo a mapper that builds Province from one response object.
 */
class ProvinceMapper : ResponseFieldMapper<DispatchQuery.Province> {
    override fun map(responseReader: ResponseReader) = DispatchQuery.Province(responseReader)
}
