/*
 * Adapts Apollo's ResponseFieldMapper interface to CenterOfDistribution by handing the whole
 * response reader to that type's constructor, which does all field reading.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.zalmerel.distribution.center.OrdersByDistributorQuery.CenterOfDistribution

class CenterOfDistributionMapper : ResponseFieldMapper<CenterOfDistribution> {
  override fun map(responseReader: ResponseReader): CenterOfDistribution {
    return CenterOfDistribution(responseReader)
  }
}
