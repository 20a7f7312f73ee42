/*
 * Builds three consolidated PDFs in a fixed order from one shared parameter map, reporting step n
 * of 3 and the output folder to the optional callback after each.
 */
package com.zalmerel.distribution.center.logic.pdf.template

import com.zalmerel.distribution.center.logic.pdf.IPdf
import com.zalmerel.distribution.center.view.impl.ICallback

class Consolidated(private val parameters: HashMap<String, Any>, private val callback: ICallback?) : IPdf {

    override fun run() {
        val dispatch = ConsolidatedDispatch(parameters)
        dispatch.run()
        // All three reports build their folder from the same session and dispatch, so every
        // callback carries the same path.
        callback?.callback(hashMapOf<String, Any>("iterator" to 1, "size" to 3, "path" to dispatch.rootFolder()))
        val distributor = ConsolidatedDistributor(parameters)
        distributor.run()
        callback?.callback(hashMapOf<String, Any>("iterator" to 2, "size" to 3, "path" to distributor.rootFolder()))
        val provider = ConsolidatedByProvider(parameters)
        provider.run()
        callback?.callback(hashMapOf<String, Any>("iterator" to 3, "size" to 3, "path" to provider.rootFolder()))
    }
}
