/*
 * Wraps DispatchQuery.Province's reader constructor as a function value taking a response reader.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProvinceReader : Function1<ResponseReader, DispatchQuery.Province> {
    override fun invoke(reader: ResponseReader) = DispatchQuery.Province(reader)
}
