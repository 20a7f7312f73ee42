/*
 * Maps a response reader to a Distributor by delegating to its reader constructor, once for
 * DispatchQuery and once, nested, for OrdersByDistributorQuery.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalmerel.distribution.center.OrdersByDistributorQuery.Distributor

class DistributorMapper : ResponseFieldMapper<DispatchQuery.Distributor> {
    override fun map(responseReader: ResponseReader) = DispatchQuery.Distributor(responseReader)

    /**
     * Unqualified Distributor is the imported OrdersByDistributorQuery one.
     */
    class ForOrdersByDistributor : ResponseFieldMapper<Distributor> {
      override fun map(responseReader: ResponseReader): Distributor {
        return Distributor(responseReader)
      }
    }
}
