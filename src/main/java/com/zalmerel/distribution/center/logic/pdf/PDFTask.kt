/*
 * Builds one of several PDF reports in the background and hands the outcome to a callback.
 * doInBackground picks an IPdf generator from documentType and runs it. The multi-file generators
 * report each written file through callbackListener, which records its path and publishes progress
 * to the dialog. onPostExecute then packs the success flag, folder, file name and any collected
 * file paths into a map for callback. The fields path, filename and filenames carry state from
 * doInBackground and the listener to onPostExecute.
 */
package com.zalmerel.distribution.center.logic.pdf

import android.os.AsyncTask

import com.zalmerel.distribution.center.logic.pdf.template.ConsolidatedByProvider
import com.zalmerel.distribution.center.logic.pdf.template.ConsolidatedDispatch
import com.zalmerel.distribution.center.logic.pdf.template.ConsolidatedDistributor
import com.zalmerel.distribution.center.logic.pdf.template.SummaryAllOrders
import com.zalmerel.distribution.center.logic.pdf.template.SummaryAllProduct
import com.zalmerel.distribution.center.logic.pdf.template.SummaryByDistributor
import com.zalmerel.distribution.center.logic.pdf.template.SummaryOrdersDistributor
import com.zalmerel.distribution.center.logic.pdf.template.SummaryOrdersProvider
import com.zalmerel.distribution.center.logic.pdf.template.SummaryProductDistributor
import com.zalmerel.distribution.center.logic.pdf.template.SummaryProductDistributorMunicipality
import com.zalmerel.distribution.center.logic.pdf.template.SummaryProductProvider
import com.zalmerel.distribution.center.view.impl.ICallback
import com.zalmerel.distribution.center.view.widget.ProgressBarDialog

import java.io.File

/**
 * Every generator receives parameters unchanged, and callback receives the response map when the
 * task completes.
 */
class PDFTask (private val progressBar: ProgressBarDialog,
               private val parameters: HashMap<String, Any>,
               private val documentType: DocumentType,
               private val callback : (response : HashMap<String, Any>)-> Unit)
    : AsyncTask<Void, Int, Boolean>() {
    /**
     * The listener sets this on each report, and IDocument generators overwrite it after run()
     * returns.
     */
    private var path : String = ""
    /**
     * Stays empty unless the generator implements IDocument.
     */
    private var filename : String = ""
    /**
     * Holds each file reported through the listener as folder + separator + name, and is added to
     * the response only when non-empty.
     */
    private var filenames : MutableList<String> = mutableListOf()

    /**
     * values holds the number of files written and the total, as published by callbackListener. A
     * failure to update the dialog is ignored so that progress never aborts the task.
     */
    override fun onProgressUpdate(vararg values: Int?) {
        val title = "Documentos: ${values[0]} de  ${values[1]}"
        try {
            progressBar.setProgressSubTitle(title)
        }catch (ex : Exception) {}
    }

    /**
     * The result is always true once run() returns.
     */
    override fun doInBackground(vararg params: Void?) : Boolean {
        val pdf : IPdf= when (documentType) {
            DocumentType.SUMMARY_PRODUCTS_BY_DISTRIBUTOR -> SummaryProductDistributor(parameters)
            DocumentType.SUMMARY_PRODUCTS_BY_PROVIDER -> SummaryProductProvider(parameters)
            // Only SummaryAllProduct and SummaryAllOrders receive documentType and
            // callbackListener, so only these types fill filenames and publish progress.
            DocumentType.SUMMARY_ALL_PRODUCTS_BY_PROVIDER,
            DocumentType.SUMMARY_ALL_PRODUCTS_BY_DISTRIBUTOR,
            DocumentType.SUMMARY_PRODUCTS_BY_ALL_DISTRIBUTOR_MUNICIPALITY -> SummaryAllProduct(parameters, documentType, callbackListener)
            DocumentType.SUMMARY_ORDERS_BY_DISTRIBUTOR -> SummaryOrdersDistributor(parameters)
            DocumentType.SUMMARY_ORDERS_BY_PROVIDER -> SummaryOrdersProvider(parameters)
            DocumentType.SUMMARY_ALL_ORDERS_BY_PROVIDER,
            DocumentType.SUMMARY_ALL_ORDERS_BY_DISTRIBUTOR -> SummaryAllOrders(parameters, documentType, callbackListener)
            DocumentType.CONSOLIDATED_DISPATCH-> ConsolidatedDispatch(parameters)
            DocumentType.SUMMARY_BY_DISTRIBUTORS -> SummaryByDistributor(parameters)
            DocumentType.CONSOLIDATED_BY_DISTRIBUTOR -> ConsolidatedDistributor(parameters)
            DocumentType.CONSOLIDATED_BY_PROVIDER -> ConsolidatedByProvider(parameters)
            DocumentType.SUMMARY_PRODUCTS_BY_DISTRIBUTOR_MUNICIPALITY -> SummaryProductDistributorMunicipality(parameters)
        }
        pdf.run()

        // Single-file generators expose their output location through IDocument; otherwise
        // filename stays empty.
        if (pdf is IDocument) {
            path = pdf.rootFolder()
            filename = pdf.filename()
        }
        return true
    }

    override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)
        val responseMap = HashMap<String, Any>()
        // doInBackground always returns true, so result is true here.
        responseMap["success"] = result!!
        responseMap["message"] = "PDF finished"
        responseMap["path"] = path
        responseMap["filename"] = filename
        if (filenames.isNotEmpty())
            responseMap["filenames"] = filenames
        callback(responseMap)
    }

    /**
     * Expects a HashMap with "path", "filename", "iterator" and "size"; any cast failure or
     * missing count is swallowed, so a malformed report just skips that update.
     */
    private val callbackListener = object : ICallback {
        override fun callback(param: Any?) {
            try {
                 val map = param as HashMap<*, *>
                 path = map["path"].toString()
                 if (map.containsKey("path"))
                    if (map.containsKey("filename")) {
                        filenames.add(map["path"].toString() + File.separator + map["filename"].toString())
                    }

                // Becomes values[0] and values[1] in onProgressUpdate, e.g. 3 and 10 show
                // "Documentos: 3 de  10".
                publishProgress(map["iterator"] as Int, map["size"] as Int)
            } catch (ex : Exception){}
        }
    }
}
