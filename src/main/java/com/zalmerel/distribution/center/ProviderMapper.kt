package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Gives Apollo a mapper that builds Provider from one response object.
 */
class ProviderMapper : ResponseFieldMapper<DispatchQuery.Provider> {
    override fun map(responseReader: ResponseReader) = DispatchQuery.Provider(responseReader)
}
