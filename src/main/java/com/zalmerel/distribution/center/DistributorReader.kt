/*
 * Wraps DispatchQuery.Distributor's reader constructor as a function value, usable where a lambda
 * is expected.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseReader

internal object DistributorReader : Function1<ResponseReader, DispatchQuery.Distributor> {
    override fun invoke(reader: ResponseReader) = DispatchQuery.Distributor(reader)
}
