/*
 * Turns an Apollo response reader into a query's Data root, one mapper per query, each just
 * delegating to the Data constructor.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalmerel.distribution.center.OrdersByDistributorQuery.Data

class DataMapper : ResponseFieldMapper<DispatchQuery.Data> {
    override fun map(responseReader: ResponseReader) = DispatchQuery.Data(responseReader)

    /**
     * Unqualified Data is the imported OrdersByDistributorQuery.Data.
     */
    class ForOrdersByDistributor : ResponseFieldMapper<Data> {
      override fun map(responseReader: ResponseReader): Data {
        return Data(responseReader)
      }
    }
}
