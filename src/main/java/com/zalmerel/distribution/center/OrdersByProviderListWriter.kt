/*
 * Writes a list of Orders_by_provider into a response list writer, one object per entry through
 * each entry's marshaller; a null list writes nothing.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseWriter

internal object OrdersByProviderListWriter : Function2<List<DispatchQuery.Orders_by_provider?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<DispatchQuery.Orders_by_provider?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // Null entries are written as null objects
        list?.forEach { it -> listItemWriter.writeObject(it?.marshaller()) }
    }
}
