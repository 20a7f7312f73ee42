/*
 * Reads one list item as a nested object and builds DispatchQuery.Orders_by_provider from it, for
 * use when reading a list field.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseReader

internal object OrdersByProvidersReader : Function1<ResponseReader.ListItemReader, DispatchQuery.Orders_by_provider> {
    override fun invoke(reader: ResponseReader.ListItemReader) : DispatchQuery.Orders_by_provider = reader.readObject<DispatchQuery.Orders_by_provider> { reader ->
        DispatchQuery.Orders_by_provider(reader)
    }
}
