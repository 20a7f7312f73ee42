/*
 * Shows the orders of one dispatch grouped either by distributor or by provider, and starts detail
 * screens, reports, a product search and a PDF export from that list. onCreateView reads the
 * dispatch id and the persistence box, and onViewCreated builds the header, the two tabs and the
 * GroupAdapter, then loads the distributor groups. Tab changes reload the groups from the box for
 * that tab, while adapter clicks arrive in clickListener as a map whose "action" picks what to
 * launch. Menu item ids arrive through refresh and become ReportActivity bundles, a search sheet,
 * the incidences screen or the PDF export. positionTab is shared state: the tab listener,
 * clickListener and refresh write it, and the report type and search read it.
 */
package com.zalmerel.distribution.center.ui.dispatch

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.zalmerel.distribution.center.MainActivity
import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.common.Dialog
import com.zalmerel.distribution.center.common.Utils
import com.zalmerel.distribution.center.databinding.FragmentDispatchViewBinding
import com.zalmerel.distribution.center.logic.IDistributionCenter
import com.zalmerel.distribution.center.logic.pdf.DocumentType
import com.zalmerel.distribution.center.logic.pdf.PDFTask
import com.zalmerel.distribution.center.persistence.domain.DGroup
import com.zalmerel.distribution.center.persistence.impl.IPersistence
import com.zalmerel.distribution.center.ui.BaseFragment
import com.zalmerel.distribution.center.ui.SearchBottomSheet
import com.zalmerel.distribution.center.ui.report.ReportActivity
import com.zalmerel.distribution.center.ui.report.ViewIncidencesActivity
import com.zalmerel.distribution.center.view.adapter.GroupAdapter
import com.zalmerel.distribution.center.view.impl.ICallback
import com.zalmerel.distribution.center.view.impl.IOnClick
import com.zalmerel.distribution.center.view.impl.IRefresh
import com.zalmerel.distribution.center.view.impl.ISearch
import java.io.File
import java.util.Locale

/**
 * Acts as IRefresh so the hosting activity can pass menu item ids into refresh, and as ISearch so
 * typed queries arrive in search.
 */
class DispatchViewFragment : BaseFragment(), IRefresh, ISearch {

    private var _binding: FragmentDispatchViewBinding? = null
    /**
     * Non-null view of _binding, which onCreateView sets; reading it before then throws.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: GroupAdapter
    private lateinit var app: IDistributionCenter
    private lateinit var box: IPersistence
    /**
     * 0 means the distributors tab and 1 means the providers tab, matching the order in which
     * onViewCreated adds the tabs.
     */
    private var positionTab: Int = 0
    /**
     * Stays -1 until onCreateView reads it from the arguments; Bundle.getLong returns 0 when the
     * key is absent.
     */
    private var dispatchId: Long = -1L

    /**
     * Receives adapter clicks; each click is a map carrying an "action" string and a DGroup under
     * "body".
     */
    private val clickListener = object : IOnClick {
        override fun click(param: Any?) {
            // Unchecked cast, so a param that is not this map throws ClassCastException.
            val obj = param as HashMap<String, Any>
            // Re-read on every click so the report type below matches the tab the user sees.
            positionTab = binding.tabLayoutViewDispatch.selectedTabPosition
            // An unknown action matches no branch and the click is ignored.
            when (obj["action"].toString()) {
                "detail" -> {
                    val body = obj["body"] as DGroup
                    val intent = Intent(requireContext(), OrdersActivity::class.java)
                    // Passes the group's order ids as a LongArray together with the current tab,
                    // so OrdersActivity receives both the group and the tab it came from.
                    intent.putExtras(
                        bundleOf(
                            "dispatchId" to body.dispatchId,
                            "size" to body.ordersId.size,
                            "name" to body.name,
                            "orderIds" to body.ordersId.toLongArray(),
                            "type" to body.type,
                            "positionTab" to positionTab,
                            "id" to body.id
                        )
                    )
                    activity?.startActivity(intent)
                }

                "summary_product_dist_municipality" -> {
                    val body = obj["body"] as DGroup
                    // Requires an active session; the !! throws if there is none.
                    val session = app.session()!!
                    val bndl = bundleOf(
                        "report" to R.id.action_export_summary_product_dist_municipality,
                        "dispatch" to dispatchId,
                        "name" to session.distributionCenterName,
                        "type" to Utils.DISTRIBUTOR,
                        "action" to "single",
                        "body.name" to body.name,
                        "body.orders" to body.ordersId.toLongArray(),
                        "body.id" to body.id
                    )
                    showReport(bndl)
                }

                "export_orders" -> {
                    val body = obj["body"] as DGroup
                    val session = app.session()!!
                    val bndl = bundleOf(
                        "report" to R.id.item_export_all_orders,
                        "dispatch" to dispatchId,
                        "name" to session.distributionCenterName,
                        "type" to if (positionTab == 0) Utils.DISTRIBUTOR else Utils.PROVIDER,
                        "action" to "single",
                        "body.name" to body.name,
                        "body.orders" to body.ordersId.toLongArray(),
                        "body.id" to body.id
                    )
                    showReport(bndl)
                }

                "export_summary_product" -> {
                    val body = obj["body"] as DGroup
                    val session = app.session()!!
                    val bndl = bundleOf(
                        "report" to R.id.item_export_all_summary_product,
                        "dispatch" to dispatchId,
                        "name" to session.distributionCenterName,
                        "type" to if (positionTab == 0) Utils.DISTRIBUTOR else Utils.PROVIDER,
                        "action" to "single",
                        "body.name" to body.name,
                        "body.orders" to body.ordersId.toLongArray(),
                        "body.id" to body.id
                    )
                    showReport(bndl)
                }
            }
        }
    }

    /**
     * Each selection reloads the list from the box and shows or hides the municipality report
     * entry in MainActivity's menu.
     */
    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A null tab falls back to 0, which loads distributors.
            positionTab = tab?.position ?: 0
            when (positionTab) {
                0 -> {
                    distributorRefresh()
                    (activity as MainActivity).menu(R.id.action_export_summary_product_dist_municipality, true)
                }

                1 -> {
                    providerRefresh()
                    (activity as MainActivity).menu(R.id.action_export_summary_product_dist_municipality, false)
                }
            }
        }

        // Reselecting the current tab does not reload the list.
        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The application must implement IDistributionCenter, otherwise this cast throws.
        app = activity?.application as IDistributionCenter
        box = app.box()

        // Throws if the fragment was created without arguments.
        dispatchId = arguments!!.getLong("dispatchId")

        _binding = FragmentDispatchViewBinding.inflate(
            layoutInflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.txtDistributorCenter.text =
            Utils.getHtml("<b>Centro de distribución: </b> ${app.session()!!.distributionCenterName}")
        binding.txtDispatchNumber.text = Utils.getHtml("<b># Despacho: </b> ${dispatchId}")

        // The order of the tabs matters: index 0 must be distributors and index 1 providers,
        // because positionTab and every type choice rely on that mapping.
        binding.tabLayoutViewDispatch.addTab(
            binding.tabLayoutViewDispatch.newTab()
                .setText(getString(R.string.distributors))
        )
        binding.tabLayoutViewDispatch.addTab(
            binding.tabLayoutViewDispatch.newTab()
                .setText(getString(R.string.providers))
        )

        // The listener is attached after the tabs are added, so selecting the first tab during
        // addTab triggers no reload; the explicit distributorRefresh below performs the first load
        // instead.
        binding.tabLayoutViewDispatch.addOnTabSelectedListener(tabListener)

        binding.recyclerViewDispatch.setHasFixedSize(true)
        binding.recyclerViewDispatch.layoutManager = LinearLayoutManager(requireContext())
        // The adapter routes every row click to clickListener.
        adapter = GroupAdapter(clickListener)
        binding.recyclerViewDispatch.adapter = adapter

        distributorRefresh()
    }

    /**
     * Expects the map produced by PDFTask, holding the output folder under "path" and the file
     * name under "filename"; an empty filename leaves out the document line and the view button.
     */
    private fun showDialog(map: HashMap<String, Any>) {
        var msg = "Ruta: ${map["path"]}"

        val viewButton = if (map["filename"].toString().isNotEmpty()) {
            msg += "\n\nDocumento: ${map["filename"]}"
            "Mostrar"
        } else {
            ""
        }

        // The message ends in ".pdf" when the filename does, or when the filename is empty and the
        // path does. Otherwise the button text follows viewButton, which is "Mostrar" only when a
        // filename was appended.
        val btNeutral = if (msg.endsWith(".pdf")) "Mostrar" else viewButton

        Dialog.showDialogAsk(
            requireContext(),
            object : ICallback {
                override fun callback(param: Any?) {
                    // Only the "view" answer opens the PDF; "Ok" and every other answer just close
                    // the dialog.
                    when (param as String) {
                        "view" -> {
                            // Joins the folder and the file name, for example "/docs" and "a.pdf"
                            // give "/docs/a.pdf".
                            showPdf("${map["path"]}${File.separator}${map["filename"]}")
                        }
                    }
                }
            }, msg,
            "Ok",
            btNeutral
        )
    }

    /**
     * Opens the file in an external PDF viewer through a content URI, so no raw file path is
     * exposed to the other app.
     */
    private fun showPdf(path: String) {
        val source = File(path)
        val intent = Intent(Intent.ACTION_VIEW)
        // Gives the receiving viewer temporary read access to the URI.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        // The authority must match a FileProvider declared with that name, and the file must lie
        // under one of its configured paths, or getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(
            requireContext(), "com.zalmerel.distribution.center.provider", source
        )
        intent.setDataAndType(
            uri,
            "application/pdf"
        )
        val pm: PackageManager = activity?.packageManager!!
        // When no installed app handles PDFs, nothing happens.
        if (intent.resolveActivity(pm) != null) {
            startActivity(intent)
        }
    }


    /**
     * Loads the provider groups of the session user for this dispatch and shows their total order
     * count.
     */
    private fun providerRefresh() {
        activity?.runOnUiThread {
            binding.progressBar.visibility = View.VISIBLE
            val items = box.getProviderGroup(app.session()!!.userId, dispatchId)
            adapter.update(items, Utils.PROVIDER)
            binding.progressBar.visibility = View.INVISIBLE
            binding.txtSize.text = Utils.getHtml("<b>Cantidad: </b> ${sizeOrderByProvider(items)}")
        }
    }

    /**
     * Adds up the order ids of all groups; groups with 3 and 5 orders give 8, and an empty list
     * gives 0.
     */
    private fun sizeOrderByProvider(items: List<DGroup>): Int {
        var i = 0
        items.forEach { group ->
            i += group.ordersId.size
        }
        return i
    }

    private fun sizeOrderByDistribution(items: List<DGroup>): Int {
        var i = 0
        items.forEach { group ->
            i += group.ordersId.size
        }
        return i
    }

    /**
     * Same as providerRefresh, but for distributor groups and the DISTRIBUTOR adapter type.
     */
    private fun distributorRefresh() {
        activity?.runOnUiThread {
            binding.progressBar.visibility = View.VISIBLE
            val items = box.getDistributorGroup(app.session()!!.userId, dispatchId)
            adapter.update(items, Utils.DISTRIBUTOR)
            binding.progressBar.visibility = View.INVISIBLE
            binding.txtSize.text =
                Utils.getHtml("<b>Cantidad: </b> ${sizeOrderByDistribution(items)}")
        }
    }

    /**
     * Reacts to menu item ids; a null or non-Int param does nothing, and so does an id not listed
     * below.
     */
    override fun refresh(param: Any?) {
        if (param == null)
            return

        if (param is Int) {
            // Read from the tab layout so that each report below exports the tab currently shown.
            positionTab = binding.tabLayoutViewDispatch.selectedTabPosition
            if (param == R.id.item_export_all_orders) {
                val bndl = bundleOf(
                    "report" to R.id.item_export_all_orders,
                    "dispatch" to dispatchId,
                    "name" to app.session()!!.distributionCenterName,
                    "type" to if (positionTab == 0) Utils.DISTRIBUTOR else Utils.PROVIDER
                )
                showReport(bndl)
            } else if (param == R.id.item_export_all_summary_product) {
                val bndl = bundleOf(
                    "report" to R.id.item_export_all_summary_product,
                    "dispatch" to dispatchId,
                    "name" to app.session()!!.distributionCenterName,
                    "type" to if (positionTab == 0) Utils.DISTRIBUTOR else Utils.PROVIDER
                )

                showReport(bndl)
            } else if (param == R.id.item_export_consolidate_dispatch) {
                val bndl = bundleOf(
                    "report" to R.id.item_export_consolidate_dispatch,
                    "dispatch" to dispatchId,
                    "name" to app.session()!!.distributionCenterName,
                    "type" to if (positionTab == 0) Utils.DISTRIBUTOR else Utils.PROVIDER
                )
                showReport(bndl)
            } else if (param == R.id.item_export_summary_by_distributor) {
                // Asks for confirmation first, and only a "yes" answer starts the PDF export.
                Dialog.showDialogAsk(
                    requireContext(),
                    object : ICallback {
                        override fun callback(param: Any?) {
                            if ("yes" == param as String) {
                                exportSummaryByDistributor()
                            }
                        }
                    },
                    getString(R.string.ask_distributor_summary)
                )
            } else if (param == R.id.item_export_consolidate_by_distributor) {
                // Unlike the reports above, the two consolidated reports carry no "type" key and
                // do not depend on the tab.
                val bndl = bundleOf(
                    "report" to R.id.item_export_consolidate_by_distributor,
                    "dispatch" to dispatchId,
                    "name" to app.session()!!.distributionCenterName
                )
                showReport(bndl)
            } else if (param == R.id.item_export_consolidate_by_provider) {
                val bndl = bundleOf(
                    "report" to R.id.item_export_consolidate_by_provider,
                    "dispatch" to dispatchId,
                    "name" to app.session()!!.distributionCenterName
                )
                showReport(bndl)
            } else if (param == R.id.item_search_product) {
                // Opens the product search sheet scoped to this dispatch.
                SearchBottomSheet
                    .newInstance(bundleOf("dispatch" to dispatchId))
                    .show(parentFragmentManager, SearchBottomSheet.TAG)
            } else if (param == R.id.action_export_summary_product_dist_municipality) {
                val bndl = bundleOf(
                    "report" to R.id.action_export_summary_product_dist_municipality,
                    "dispatch" to dispatchId,
                    "name" to app.session()!!.distributionCenterName,
                    "type" to Utils.DISTRIBUTOR
                )
                showReport(bndl)
            } else if (param == R.id.action_view_incidences) {
                val intent = Intent(requireContext(), ViewIncidencesActivity::class.java)
                intent.putExtra(ViewIncidencesActivity.DISPATCH_ID, dispatchId)
                startActivity(intent)
            }
        }
    }

    /**
     * Shared launcher for all reports; the bundle's "report" id tells ReportActivity which report
     * to build.
     */
    private fun showReport(bundle: Bundle) {
        val intent = Intent(requireContext(), ReportActivity::class.java)
        intent.putExtras(bundle)
        activity?.startActivity(intent)
    }

    /**
     * Loads the distributor groups at call time and hands them, with the box and the session, to
     * PDFTask. The !! on progressDialog relies on showProgressBar having set it. When the task
     * completes, its callback hides the progress bar and shows the resulting path map through
     * showDialog.
     */
    private fun exportSummaryByDistributor() {
        showProgressBar(getString(R.string.loading_export))
        PDFTask(
            progressDialog!!,
            hashMapOf(
                "body" to box.getDistributorGroup(
                    app.session()!!.userId,
                    dispatchId
                ),
                "box" to box,
                "session" to app.session()!!
            ),
            DocumentType.SUMMARY_BY_DISTRIBUTORS,
        ) {
            dismissProgressBar()
            showDialog(it)
        }
            .execute()
    }

    /**
     * Reloads the groups of the tab last recorded in positionTab from the box and filters them, so
     * each search starts again from the full list.
     */
    override fun search(param: String) {
        val items = if (positionTab == 0) {
            box.getDistributorGroup(app.session()!!.userId, dispatchId)
        } else {
            box.getProviderGroup(app.session()!!.userId, dispatchId)
        }

        // An empty query restores the whole list.
        val newItems = if (param.isNotEmpty()) {
            items.filter {
                val name = it.name.lowercase(Locale.getDefault())
                // Matching is case-insensitive on the name or the decimal id; the query "12"
                // matches a group with id 112 or a name containing "12".
                val idText = "${it.id}".lowercase(Locale.getDefault())
                val query = param.lowercase(Locale.getDefault())
                name.contains(query) || idText.contains(query)
            }
        } else {
            items
        }

        // The adapter type follows the same tab mapping, so filtered rows render as distributors
        // or providers.
        adapter.update(newItems, if (positionTab == 0) Utils.DISTRIBUTOR else Utils.PROVIDER)
    }

}
