/*
 * Maps a response reader to a DispatchQuery.Status by handing the reader to its constructor.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class StatusMapper : ResponseFieldMapper<DispatchQuery.Status> {
    override fun map(responseReader: ResponseReader) = DispatchQuery.Status(responseReader)
}
