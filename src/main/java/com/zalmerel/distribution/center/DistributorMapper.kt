package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Gives Apollo a mapper that builds Distributor from one response object.
 */
class DistributorMapper : ResponseFieldMapper<DispatchQuery.Distributor> {
    override fun map(responseReader: ResponseReader) = DispatchQuery.Distributor(responseReader)
}
