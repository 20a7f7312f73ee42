/*
 * Hosts one report fragment, chosen by an id in the launching intent's extras, and exports the
 * shown report to PDF from the toolbar menu. onCreate stores the extras, the report id and the
 * dispatch id, then initFragment puts the matching fragment in place. The export action asks for
 * confirmation and then calls exportConsolidatedDispatch or exportAll. Both build a
 * "body"/"box"/"session" map for a PDFTask, whose completion hides the progress bar and calls
 * showDialog. That dialog can open the result either in ViewReportActivity, for several files, or
 * in an external PDF viewer through FileProvider.
 */
package com.zalmerel.distribution.center.ui.report

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.common.Dialog
import com.zalmerel.distribution.center.common.Utils
import com.zalmerel.distribution.center.databinding.ActivityOrdersBinding
import com.zalmerel.distribution.center.logic.pdf.DocumentType
import com.zalmerel.distribution.center.logic.pdf.PDFTask
import com.zalmerel.distribution.center.persistence.domain.DConsolidateDispatch
import com.zalmerel.distribution.center.persistence.domain.DGroup
import com.zalmerel.distribution.center.view.BaseActivity
import com.zalmerel.distribution.center.view.impl.ICallback
import java.io.File
import java.util.HashMap

class ReportActivity : BaseActivity() {

    private var binding: ActivityOrdersBinding? = null
    /**
     * Picks the fragment in initFragment; falls back to the all-orders report when the "report"
     * extra or all extras are missing.
     */
    private var reportId = R.id.item_export_all_orders
    /**
     * The launching extras, read later for the "type", "action" and "body.*" keys; when it is null
     * every read below falls back to its default.
     */
    private var bundle: Bundle? = null
    /**
     * Dispatch whose data is exported; 0 when the "dispatch" extra is absent.
     */
    private var dispatchId: Long = 0

    /**
     * The hosted report fragment; export() decides what to generate from its runtime class.
     */
    var fragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrdersBinding.inflate(layoutInflater)
        setContentView(binding!!.root)


        // Set a Toolbar to replace the ActionBar.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        // Now get the support action bar
        val actionBar = supportActionBar

        actionBar!!.title = getString(R.string.report_title)
        // Enable the Up button
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        toolbar.setTitleTextColor(ContextCompat.getColor(baseContext, R.color.colorAccent))
        // These fields must be set before initFragment and before any export path reads them.
        bundle = intent.extras
        reportId = intent.extras?.getInt("report", R.id.item_export_all_orders) ?: R.id.item_export_all_orders
        dispatchId = intent.extras?.getLong("dispatch", 0) ?: 0

        initFragment()
    }


    private fun initFragment() {
        // Every branch passes the full extras, or an empty bundle, to the fragment factory, so
        // fragments see the same keys the activity reads.
        when (reportId) {
            R.id.item_export_all_summary_product ->
                fragment = ProductSummaryReportFragment.newInstance(intent.extras ?: bundleOf())

            R.id.item_export_all_orders ->
                fragment = OrderSummaryReportFragment.newInstance(intent.extras ?: bundleOf())

            R.id.item_export_consolidate_by_distributor ->
                fragment = DistributorListingReportFragment.newInstance(intent.extras ?: bundleOf())

            R.id.item_export_consolidate_by_provider ->
                fragment = ProviderListingReportFragment.newInstance(intent.extras ?: bundleOf())

            R.id.item_export_consolidate_dispatch ->
                fragment = DispatchSummaryReportFragment.newInstance(intent.extras ?: bundleOf())

            R.id.action_export_summary_product_dist_municipality ->
                fragment = ProductSummaryByDistributorMunicipalityReportFragment.newInstance(intent.extras ?: bundleOf())
        }

        // Because onCreate always calls initFragment, a recreated activity replaces any restored
        // fragment with a fresh instance.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContent, fragment!!, null)
            .commit()


    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_report, menu)
        return true
    }

    /**
     * Returns true for every item, including ones not handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_export -> {
                export()
            }

            // The Up button simply finishes this activity instead of navigating to a parent.
            android.R.id.home -> {
                finish()
            }
        }
        return true
    }

    private fun export() {
        // A null fragment or an unlisted fragment type matches no branch, so nothing is exported.
        when (fragment) {
            is DispatchSummaryReportFragment -> {
                Dialog.showDialogAsk(this, object : ICallback {
                    override fun callback(param: Any?) {
                        // The dialog reports the choice as a String; only "yes" starts the export.
                        if ("yes" == param as String) {
                            exportConsolidatedDispatch(DocumentType.CONSOLIDATED_DISPATCH)
                        }
                    }
                }, getString(R.string.ask_dispatch_summary))
            }

            is DistributorListingReportFragment -> {
                Dialog.showDialogAsk(this, object : ICallback {
                    override fun callback(param: Any?) {
                        if ("yes" == param as String) {
                            exportConsolidatedDispatch(DocumentType.CONSOLIDATED_BY_DISTRIBUTOR)
                        }
                    }
                }, getString(R.string.ask_distributor_list))
            }

            is OrderSummaryReportFragment -> {
                Dialog.showDialogAsk(this, object : ICallback {
                    override fun callback(param: Any?) {
                        if ("yes" == param as String) {
                            // A "type" extra other than DISTRIBUTOR selects tab 1 (provider
                            // groups) and the provider document type. For example, when "type" is
                            // absent it defaults to DISTRIBUTOR, giving data(0) and
                            // SUMMARY_ALL_ORDERS_BY_DISTRIBUTOR.
                            exportAll(data(if (bundle?.getString("type", Utils.DISTRIBUTOR) != Utils.DISTRIBUTOR) 1 else 0),
                                    if (bundle?.getString("type", Utils.DISTRIBUTOR) == Utils.DISTRIBUTOR)
                                        DocumentType.SUMMARY_ALL_ORDERS_BY_DISTRIBUTOR
                                    else
                                        DocumentType.SUMMARY_ALL_ORDERS_BY_PROVIDER)
                        }
                    }
                }, getString(R.string.ask_all_orders))
            }

            is ProductSummaryReportFragment -> {
                Dialog.showDialogAsk(this, object : ICallback {
                    override fun callback(param: Any?) {
                        if ("yes" == param as String) {
                            exportAll(data(if (bundle?.getString("type", Utils.DISTRIBUTOR) != Utils.DISTRIBUTOR) 1 else 0),
                                    if (bundle?.getString("type", Utils.DISTRIBUTOR) == Utils.DISTRIBUTOR)
                                        DocumentType.SUMMARY_ALL_PRODUCTS_BY_DISTRIBUTOR
                                    else
                                        DocumentType.SUMMARY_ALL_PRODUCTS_BY_PROVIDER)
                        }
                    }
                }, getString(R.string.ask_products_summary))
            }
            is ProductSummaryByDistributorMunicipalityReportFragment -> {
                Dialog.showDialogAsk(this, object : ICallback {
                    override fun callback(param: Any?) {
                        if ("yes" == param as String) {
                            // Uses data's default tab 0, so without an "action" extra the export
                            // covers the distributor groups.
                            exportAll(data(), DocumentType.SUMMARY_PRODUCTS_BY_ALL_DISTRIBUTOR_MUNICIPALITY)
                        }
                    }
                }, getString(R.string.ask_product_summary_dist_mun))
            }
            is ProviderListingReportFragment -> {
                Dialog.showDialogAsk(this, object : ICallback {
                    override fun callback(param: Any?) {
                        if ("yes" == param as String) {
                            exportConsolidatedDispatch(DocumentType.CONSOLIDATED_BY_PROVIDER)
                        }
                    }
                }, getString(R.string.ask_provider_list))
            }
        }
    }


    private fun exportConsolidatedDispatch(type: DocumentType) {
        // Distributor reports use the provider delivery date, others the provider confirmation
        // date. Only the first dispatch returned is used, giving null when the lookup returns
        // nothing; each element is asserted non-null.
        val deliveryDate = if (bundle?.getString("type", Utils.DISTRIBUTOR) == Utils.DISTRIBUTOR)
            box.getDispatch(app.session()!!.userId, dispatchId).map {
                it!!.dateDeliveryProvider
            }.firstOrNull()
        else
            box.getDispatch(app.session()!!.userId, dispatchId).map {
                it!!.dateConfirmProvider
            }.firstOrNull()
        // A consolidated document always carries both the provider and the distributor groups of
        // the dispatch, whichever document type is requested.
        val dConsolidateDispatch = DConsolidateDispatch(dispatchId = dispatchId,
                dispatchDate = deliveryDate,
                distributionCenterName = app.session()!!.distributionCenterName,
                providers = box.getProviderGroup(app.session()!!.userId, dispatchId),
                distributors = box.getDistributorGroup(app.session()!!.userId, dispatchId))


        val textLoading = getString(R.string.loading_export)
        // progressDialog is passed below with !!, so it must be non-null once showProgressBar
        // returns.
        showProgressBar(textLoading)

        // The task reads its input from this map by key; the trailing lambda receives the result
        // map that showDialog inspects.
        val task = PDFTask(this.progressDialog!!,
                hashMapOf("body" to dConsolidateDispatch,
                        "box" to box,
                        "session" to app.session()!!,
                ), type) {
            dismissProgressBar()
            showDialog(it)
        }
        task.execute()
    }

    /**
     * Reads "path", "filename" and "filenames" from the task result. A non-empty title ("Mostrar")
     * is set only when there is something to open, and the dialog shows it as an extra choice next
     * to "Ok".
     */
    private fun showDialog(result: HashMap<String, Any>) {
        var message = "Ruta: ${result["path"]}"

        var title = ""
        if (result["filename"].toString().isNotEmpty()) {
            message += "\n\nDocumento: ${result["filename"]}"
            title = "Mostrar"
        }
        // Covers results whose path itself names a PDF, e.g. path "/docs/r.pdf" with an empty
        // filename still gets the "Mostrar" button.
        if (message.endsWith(".pdf")) {
            title = "Mostrar"
        }
        if (result.containsKey("filenames")) {
            title = "Mostrar"
        }

        Dialog.showDialogAsk(this, object : ICallback {
            override fun callback(param: Any?) {
                // "view" is the answer for the "Mostrar" button. A list of files goes to
                // ViewReportActivity; otherwise path and filename are joined with File.separator
                // and opened directly.
                if ("view" == param as String) {
                    if (result.containsKey("filenames")) {
                        val intent = Intent(this@ReportActivity, ViewReportActivity::class.java)
                        // The list is cast without checking its element type, so the task must put
                        // String paths under "filenames".
                        val bundle = bundleOf(ViewReportActivity.REPORTS_LIST to result["filenames"] as MutableList<String>)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    } else
                        showPdf("${result["path"]}${File.separator}${result["filename"]}")
                }
            }
        }, message, "Ok", title)
    }


    /**
     * Opens the PDF in another app through a content URI. The authority string must match the
     * FileProvider declared for this app, or getUriForFile throws.
     */
    private fun showPdf(path: String) {
        val intent = Intent(Intent.ACTION_VIEW)

        // The viewer app gets temporary read access to the content URI through this flag.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        val fileUri = FileProvider.getUriForFile(
                this,
                "com.zalmerel.distribution.center.provider",
                File(path))

        intent.setDataAndType(fileUri, "application/pdf")
        // If no installed app can show PDFs, nothing happens and no message is shown.
        if (intent.resolveActivity(packageManager) != null)
            startActivity(intent)
    }


    /**
     * Builds the groups to export. With an "action" extra, it returns one DGroup built from the
     * "body.*" extras and ignores positionTab. Otherwise it returns all distributor groups for tab
     * 0, or all provider groups for any other tab.
     */
    private fun data(positionTab: Int = 0): List<DGroup?> {
        return if (bundle?.containsKey("action") == true) {
            // The same date rule as in exportConsolidatedDispatch: the delivery date for
            // distributors, otherwise the confirmation date.
            val date = if (bundle?.getString("type", Utils.DISTRIBUTOR) == Utils.DISTRIBUTOR)
                box.getDispatch(app.session()!!.userId, dispatchId)
                        .map {
                            it!!.dateDeliveryProvider
                        }.firstOrNull()
            else
                box.getDispatch(app.session()!!.userId, dispatchId).map {
                    it!!.dateConfirmProvider
                }.firstOrNull()
            // Missing extras become an empty name, id 0 and an empty order list, so the group is
            // still built.
            mutableListOf(DGroup(bundle?.getString("body.name", "") ?: "",
                    bundle?.getLong("body.id", 0) ?: 0,
                    bundle?.getLongArray("body.orders")?.toMutableList() ?: mutableListOf(),
                    bundle?.getString("type", Utils.DISTRIBUTOR) ?: Utils.DISTRIBUTOR,
                    dispatchId, date)
            )
        } else {
            if (positionTab == 0)
                box.getDistributorGroup(app.session()!!.userId, dispatchId)
            else
                box.getProviderGroup(app.session()!!.userId, dispatchId)
        }
    }


    /**
     * Same progress, task and result-dialog flow as exportConsolidatedDispatch, but "body" is the
     * list of groups from data().
     */
    private fun exportAll(body: List<DGroup?>, documentType: DocumentType) {
        val textLoading = getString(R.string.loading_export)
        showProgressBar(textLoading)

        val task = PDFTask(this.progressDialog!!,
                hashMapOf("body" to body,
                        "box" to box,
                        "session" to app.session()!!,
                ), documentType) {
            dismissProgressBar()
            showDialog(it)
        }
        task.execute()
    }

}
