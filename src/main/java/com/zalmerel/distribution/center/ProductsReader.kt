/*
 * Reads one list item as a nested object and builds a DispatchQuery.Product from it, for reading a
 * product list.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductsReader : Function1<ResponseReader.ListItemReader, DispatchQuery.Product> {
    override fun invoke(reader: ResponseReader.ListItemReader) : DispatchQuery.Product = reader.readObject<DispatchQuery.Product> { reader ->
        DispatchQuery.Product(reader)
    }
}
