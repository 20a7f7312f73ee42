/*
 * Builds one product-summary PDF for each group in the "body" list and notifies an optional
 * callback after each file. The document type picks the generator: distributor, distributor by
 * municipality, or provider for every other type. Each generator gets its own map with one group
 * plus the shared "box" and "session" entries. It runs, and then its root folder and filename are
 * passed to the callback.
 */
package com.zalmerel.distribution.center.logic.pdf.template

import com.zalmerel.distribution.center.logic.pdf.DocumentType
import com.zalmerel.distribution.center.logic.pdf.IPdf
import com.zalmerel.distribution.center.persistence.domain.DGroup
import com.zalmerel.distribution.center.persistence.entity.ESession
import com.zalmerel.distribution.center.persistence.impl.IPersistence
import com.zalmerel.distribution.center.view.impl.ICallback

class SummaryAllProduct(private val parameters: HashMap<String, Any>, private val documentType: DocumentType, private val callback: ICallback?) : IPdf {
    /**
     * The cast is unchecked, so "body" must be a list of DGroup. With an empty list, run writes
     * nothing and the callback never fires.
     */
    private var data: MutableList<DGroup> = parameters["body"] as MutableList<DGroup>
    override fun run() {
        data.forEachIndexed { iterator, it ->
            val pdf = run {
                when (documentType) {
                    DocumentType.SUMMARY_ALL_PRODUCTS_BY_DISTRIBUTOR -> {
                        SummaryProductDistributor(hashMapOf(
                            "body" to it,
                            "box" to parameters["box"] as IPersistence,
                            "session" to parameters["session"] as ESession,
                        ))
                    }
                    DocumentType.SUMMARY_PRODUCTS_BY_ALL_DISTRIBUTOR_MUNICIPALITY -> {
                        SummaryProductDistributorMunicipality(hashMapOf(
                            "body" to it,
                            "box" to parameters["box"] as IPersistence,
                            "session" to parameters["session"] as ESession,
                        ))
                    }
                    else -> {
                        // Any type not matched above lands here, so an order-summary type passed
                        // to this class produces a provider product summary.
                        SummaryProductProvider(hashMapOf(
                            "body" to it,
                            "box" to parameters["box"] as IPersistence,
                            "session" to parameters["session"] as ESession,
                        ))
                    }
                }
            }
            // Each group's file is finished before the next group starts, so files are produced
            // one after another on the calling thread.
            pdf.run()
            val path = pdf.rootFolder()
            val filename = pdf.filename()
            // Fires after each file is written. For 4 groups, iterator runs 1 to 4 with size 4, so
            // iterator == size marks completion.
            callback?.callback(hashMapOf(
                "iterator" to iterator + 1,
                "size" to data.size,
                "path" to path,
                "filename" to filename
            ))
        }
    }
}
