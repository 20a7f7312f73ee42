/*
 * Wraps DispatchQuery.Provider's reader constructor as a function value taking a response reader.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProviderReader : Function1<ResponseReader, DispatchQuery.Provider> {
    override fun invoke(reader: ResponseReader) = DispatchQuery.Provider(reader)
}
