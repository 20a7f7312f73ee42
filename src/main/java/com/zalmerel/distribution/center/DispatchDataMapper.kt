/*
 * Maps a response reader to DispatchQuery.Data, the same work the outer DataMapper does.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DispatchDataMapper : ResponseFieldMapper<DispatchQuery.Data> {
    override fun map(responseReader: ResponseReader) = DispatchQuery.Data(responseReader)
}
