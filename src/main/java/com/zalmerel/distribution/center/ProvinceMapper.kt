/*
 * Maps a response reader to a Province through its reader constructor, with one mapper for
 * DispatchQuery and a nested one for OrdersByDistributorQuery.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalmerel.distribution.center.OrdersByDistributorQuery.Province

class ProvinceMapper : ResponseFieldMapper<DispatchQuery.Province> {
    override fun map(responseReader: ResponseReader) = DispatchQuery.Province(responseReader)

    /**
     * Plain Province resolves to the imported OrdersByDistributorQuery type.
     */
    class ForOrdersByDistributor : ResponseFieldMapper<Province> {
      override fun map(responseReader: ResponseReader): Province {
        return Province(responseReader)
      }
    }
}
