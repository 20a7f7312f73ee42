/*
 * Function object that turns a response reader into a Distributor by passing the reader to
 * Distributor's constructor.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalmerel.distribution.center.OrdersByDistributorQuery.Distributor

internal object OrdersByDistributorDistributorReader : (ResponseReader) -> Distributor {
  override fun invoke(reader: ResponseReader): Distributor = Distributor(reader)
}
