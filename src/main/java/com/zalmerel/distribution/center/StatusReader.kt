/*
 * Exposes DispatchQuery.Status's reader constructor as a function value over a response reader.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseReader

internal object StatusReader : Function1<ResponseReader, DispatchQuery.Status> {
    override fun invoke(reader: ResponseReader) = DispatchQuery.Status(reader)
}
