/*
 * Function object that turns a response reader into a CenterOfDistribution, the same as
 * CenterOfDistributionMapper but usable where a Kotlin function is expected.
 */
package com.zalmerel.distribution.center

import com.apollographql.apollo.api.internal.ResponseReader
import com.zalmerel.distribution.center.OrdersByDistributorQuery.CenterOfDistribution

internal object OrdersByDistributorCenterOfDistributionReader : (ResponseReader) -> CenterOfDistribution {
  override fun invoke(reader: ResponseReader): CenterOfDistribution = CenterOfDistribution(reader)
}
