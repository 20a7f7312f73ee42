/*
 * Builds one order-summary PDF for each group in the "body" list and reports each finished file to
 * an optional callback. The document type chooses the distributor or provider generator. Each
 * group gets a new parameter map that reuses the shared "box" persistence and "session" entries.
 * The generator is run first, and then its root folder and filename are read for the callback.
 */
package com.zalmerel.distribution.center.logic.pdf.template

import com.zalmerel.distribution.center.logic.pdf.DocumentType
import com.zalmerel.distribution.center.logic.pdf.IPdf
import com.zalmerel.distribution.center.persistence.domain.DGroup
import com.zalmerel.distribution.center.persistence.entity.ESession
import com.zalmerel.distribution.center.persistence.impl.IPersistence
import com.zalmerel.distribution.center.view.impl.ICallback

class SummaryAllOrders(private val parameters: HashMap<String, Any>, private val documentType: DocumentType, private val callback: ICallback?): IPdf {
    /**
     * The cast is unchecked, so "body" must hold a list of DGroup. An empty list produces no files
     * and no callback calls.
     */
    private var data: MutableList<DGroup> = parameters["body"] as MutableList<DGroup>
    override fun run() {
        data.forEachIndexed { iterator, it ->
            val pdf = run {
                // Every document type except SUMMARY_ALL_ORDERS_BY_DISTRIBUTOR uses the provider
                // summary.
                if (documentType == DocumentType.SUMMARY_ALL_ORDERS_BY_DISTRIBUTOR) {
                    SummaryOrdersDistributor(hashMapOf(
                        "body" to it,
                        "box" to parameters["box"] as IPersistence,
                        "session" to parameters["session"] as ESession,
                    ))
                } else {
                    SummaryOrdersProvider(hashMapOf(
                        "body" to it,
                        "box" to parameters["box"] as IPersistence,
                        "session" to parameters["session"] as ESession,
                    ))
                }
            }
            pdf.run()
            val path = pdf.rootFolder()
            val filename = pdf.filename()
            // iterator counts the files written so far, so with 3 groups the callback sees 1, 2
            // and 3 with size 3; iterator == size marks the last file.
            callback?.callback(hashMapOf(
                "iterator" to iterator + 1,
                "size" to data.size,
                "path" to path,
                "filename" to filename
            ))
        }
    }
}
