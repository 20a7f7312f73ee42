/*
 * Shows a dispatch summary: a header with the delivery date, dispatch number and center name, plus
 * a list that switches between distributor groups and provider groups through two tabs.
 * onCreateView sets the application, the persistence box and the dispatch arguments, which
 * onViewCreated and both refresh methods rely on afterwards. Each tab selection queries the box
 * again for the session user and dispatch, recomputes the order total and installs a new
 * ListingAdapter. The binding is only usable between onCreateView and onDestroyView.
 */
package com.zalmerel.distribution.center.ui.report

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.databinding.FragmentDispatchSummaryReportBinding
import com.zalmerel.distribution.center.logic.IDistributionCenter
import com.zalmerel.distribution.center.persistence.domain.DGroup
import com.zalmerel.distribution.center.persistence.impl.IPersistence
import com.zalmerel.distribution.center.view.adapter.ListingAdapter

class DispatchSummaryReportFragment : Fragment() {

    private lateinit var app: IDistributionCenter
    private var _binding: FragmentDispatchSummaryReportBinding? = null
    private lateinit var box: IPersistence
    /**
     * Non-null accessor over _binding; reading it before onCreateView or after onDestroyView
     * throws.
     */
    private val binding get() = _binding!!
    /**
     * Holds the index of the last selected tab, written by the tab listener: 0 is distributors and
     * 1 is providers.
     */
    private var positionTab: Int = 0
    private var report = 0
    /**
     * Bundle.getLong returns 0 when the "dispatch" key is absent, so in that case this holds 0
     * rather than -1 after onCreateView.
     */
    private var dispatchId: Long = -1
    private var name = ""
    private var distributors: List<DGroup> = arrayListOf()
    private var providers: List<DGroup> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast fails if the host application does not implement IDistributionCenter; app and
        // box must be set here before onViewCreated uses them.
        app = activity?.application as IDistributionCenter
        box = app.box()
        // Throws when the fragment was built without arguments; newInstance is the path that
        // supplies them.
        arguments!!.apply {
            dispatchId = getLong("dispatch")
            name = getString("name", "")
            report = getInt("report", 0)
        }

        _binding = FragmentDispatchSummaryReportBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws when there is no session user. The date is null, and shows blank, when no order
        // matches this dispatch.
        val date =
            box.getOrder(app.session()?.userId ?: throw NullPointerException(), dispatchId)?.dateDeliveryProvider
        binding.header.date.text = "Fecha: ${date?.let { DateFormat.format("dd/MM/yyyy", it) } ?: ""}"
        binding.header.dispatch.text = "# Despacho: $dispatchId"
        binding.header.centerName.text = "Centro de distribución: $name"
        binding.header.reportTitle.text = "RESUMEN DE DESPACHO."
        binding.tabLayoutViewDispatch.addTab(binding.tabLayoutViewDispatch.newTab().setText(getString(R.string.distributors)))
        binding.tabLayoutViewDispatch.addTab(binding.tabLayoutViewDispatch.newTab().setText(getString(R.string.providers)))
        binding.tabLayoutViewDispatch.addOnTabSelectedListener(tabListener)
        // The listener is added only after both tabs exist, so the first tab's automatic selection
        // does not reach it, and this direct call fills tab 0.
        distributorRefresh()

    }

    /**
     * Sums the order ids over every distributor group; for example, groups holding 3 and 2 ids
     * give 5, and an empty list gives 0.
     */
    private fun totalDist(): Int {
        var acc = 0
        distributors.forEach { acc += it.ordersId.size }
        return acc
    }

    /**
     * Same sum as totalDist, but over the provider groups loaded by providerRefresh.
     */
    private fun totalProv(): Int {
        var acc = 0
        providers.forEach { acc += it.ordersId.size }
        return acc
    }

    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A null tab falls back to position 0, which loads distributors; any other position
            // besides 0 and 1 changes nothing.
            positionTab = tab?.position ?: 0
            when (positionTab) {
                0 -> {
                    distributorRefresh()
                }
                1 -> {
                    providerRefresh()
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}
        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    /**
     * Reloads the distributor groups from the box on every call, then rewrites the total and
     * installs a new layout manager and adapter, so each tab switch shows the data currently
     * stored. The !! throws if the session has ended since the view was created.
     */
    private fun distributorRefresh() {
        distributors = box.getDistributorGroup(
            app.session()!!.userId,
            dispatchId
        )
        binding.total.text = "Total de órdenes: ${totalDist()}"
        binding.recyclerViewReport.setHasFixedSize(true)
        binding.recyclerViewReport.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewReport.adapter = ListingAdapter(distributors)
    }

    /**
     * Mirror of distributorRefresh for provider groups; both write the same total label and
     * recycler view, so whichever ran last decides what is shown.
     */
    private fun providerRefresh() {
        providers = box.getProviderGroup(
            app.session()!!.userId,
            dispatchId
        )
        binding.total.text = "Total de órdenes: ${totalProv()}"
        binding.recyclerViewReport.setHasFixedSize(true)
        binding.recyclerViewReport.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewReport.adapter = ListingAdapter(providers)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view hierarchy can be collected while the fragment instance
        // lives on.
        _binding = null
    }

    companion object {
        const val TAG = "OrdersFragment"
        /**
         * The bundle should carry "dispatch" and may carry "name" and "report", as read in
         * onCreateView.
         */
        fun newInstance(bundle: Bundle) = DispatchSummaryReportFragment().apply {
            arguments = bundle
        }
    }
}
