/*
 * Writes a list of Orders_by_distributor entries into a response list writer, one object per
 * element, using each entry's own marshaller.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseWriter
import com.zalmerel.distribution.center.OrdersByDistributorQuery.Orders_by_distributor

internal object DataOrdersByDistributorListWriter : (List<Orders_by_distributor?>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(list: List<Orders_by_distributor?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing, and a null element passes a null marshaller.
    list?.forEach { it -> listItemWriter.writeObject(it?.marshaller()) }
  }
}
