/*
 * Function object that builds one Orders_by_distributor from a response reader;
 * DataOrdersByDistributorListItemReader hands it each nested list object.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalmerel.distribution.center.OrdersByDistributorQuery.Orders_by_distributor

internal object DataOrdersByDistributorReader : (ResponseReader) -> Orders_by_distributor {
  override fun invoke(reader: ResponseReader): Orders_by_distributor = Orders_by_distributor(reader)
}
