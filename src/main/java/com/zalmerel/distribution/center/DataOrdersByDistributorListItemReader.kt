/*
 * Reads one element of an Orders_by_distributor list: the list item is read as a nested object,
 * and DataOrdersByDistributorReader builds it.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalmerel.distribution.center.OrdersByDistributorQuery.Orders_by_distributor

internal object DataOrdersByDistributorListItemReader : (ResponseReader.ListItemReader) -> Orders_by_distributor? {
  override fun invoke(reader: ResponseReader.ListItemReader): Orders_by_distributor? = reader.readObject(DataOrdersByDistributorReader)
}
