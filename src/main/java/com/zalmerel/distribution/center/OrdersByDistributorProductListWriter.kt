/*
 * Writes a Product list into a response list writer, one object per element, through each
 * product's marshaller.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseWriter
import com.zalmerel.distribution.center.OrdersByDistributorQuery.Product

internal object OrdersByDistributorProductListWriter : (List<Product?>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(list: List<Product?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing, and a null element passes a null marshaller.
    list?.forEach { it -> listItemWriter.writeObject(it?.marshaller()) }
  }
}
