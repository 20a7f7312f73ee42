/*
 * Shows the signed-in user's dispatch groups in a list, loaded off the main thread, and lets the
 * user filter them by dispatch id or group date. onCreateView gets the application and its
 * persistence, and onViewCreated sets up the RecyclerView and starts the first load.
 * loadDispatchGroup and search both query box.dispatchGroup on the IO dispatcher. They then build
 * a fresh DispatchAdapter on Main, wired to the three listeners below, and attach it. Deleting a
 * dispatch from the long-click dialog reloads the whole list once the delete task calls back.
 */
package com.zalmerel.distribution.center.ui.dispatch

import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalmerel.distribution.center.MainActivity
import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.common.Dialog
import com.zalmerel.distribution.center.common.Logger
import com.zalmerel.distribution.center.databinding.FragmentDispatchBinding
import com.zalmerel.distribution.center.logic.IDistributionCenter
import com.zalmerel.distribution.center.logic.task.DeleteTask
import com.zalmerel.distribution.center.persistence.impl.IPersistence
import com.zalmerel.distribution.center.ui.SearchBottomSheet
import com.zalmerel.distribution.center.ui.report.ViewIncidencesActivity
import com.zalmerel.distribution.center.view.adapter.DispatchAdapter
import com.zalmerel.distribution.center.view.impl.ICallback
import com.zalmerel.distribution.center.view.impl.IOnClick
import com.zalmerel.distribution.center.view.impl.IOnLongClick
import com.zalmerel.distribution.center.view.impl.IRefresh
import com.zalmerel.distribution.center.view.impl.ISearch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DispatchFragment : Fragment(), IRefresh, ISearch {

    private var _binding: FragmentDispatchBinding? = null
    /**
     * Valid only between onCreateView and the view's end; reading it while _binding is null
     * throws.
     */
    private val binding get() = _binding!!

    private lateinit var box: IPersistence
    private var adapter: DispatchAdapter? = null
    private lateinit var app: IDistributionCenter
    /** The running load or search; a newer one, or the view's end, cancels it. */
    private var job: Job? = null

    /**
     * Expects params to be a HashMap holding a Long under "dispatchId". It asks for confirmation,
     * and only the "yes" answer deletes that single dispatch; any other answer does nothing.
     */
    private val longClickListener = object : IOnLongClick {
        override fun longClick(params: Any?) {
            val map = params as HashMap<String, Any>
            Dialog.showDialogAsk(
                requireContext(),
                object : ICallback {
                    override fun callback(param: Any?) {
                        val response = param as String
                        when (response) {
                            "yes" ->
                                DeleteTask(
                                    box,
                                    mutableListOf(map["dispatchId"] as Long),
                                    null
                                ) {
                                    // Runs after the delete completes, so the list is re-queried
                                    // from persistence rather than edited in place.
                                    loadDispatchGroup()
                                }.execute()
                        }
                    }
                },
                "Deseas eliminar el despacho " + map["dispatchId"]
            )

        }
    }

    private val clickMenuListener = object : IOnClick {
        override fun click(param: Any?) {
            val map = param as HashMap<String, Any>
            // The "action" entry carries a menu item id. Only the three ids below are handled, and
            // any other id is ignored.
            when (map["action"] as Int) {
                R.id.action_view_incidences -> {
                    startActivity(
                        Intent(requireContext(), ViewIncidencesActivity::class.java)
                            .putExtra(
                                ViewIncidencesActivity.DISPATCH_ID,
                                map["dispatchId"] as Long
                            )
                    )
                }
                R.id.nav_search_product -> {
                    // The bottom sheet receives the dispatch id under the key "dispatch", not
                    // "dispatchId".
                    SearchBottomSheet.newInstance(
                        bundleOf(Pair("dispatch", map["dispatchId"] as Long))
                    ).show(
                        parentFragmentManager, SearchBottomSheet.TAG

                    )

                }
                // Casts the host to MainActivity, so this throws if the fragment is hosted by
                // another activity.
                R.id.nav_search_order -> {
                    (activity as MainActivity).searchOrder()
                }
            }
        }
    }

    private val detailListener = object : IOnClick {
        override fun click(param: Any?) {
            val map = param as HashMap<String, Any>
            Logger.v(map["dispatchId"].toString())
            // Opens the dispatch detail destination, passing the id as a Long under "dispatchId".
            findNavController()
                .navigate(
                    R.id.nav_dispatch_view,
                    bundleOf(Pair("dispatchId", map["dispatchId"] as Long))
                )
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The application must implement IDistributionCenter, or this cast throws.
        app = activity?.application as IDistributionCenter
        box = app.box()
        _binding = FragmentDispatchBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerViewDispatch.setHasFixedSize(true)
        with(
            binding.recyclerViewDispatch
        ) {
            layoutManager = LinearLayoutManager(
                requireContext()
            )
        }

        // The list stays empty until the first load finishes and attaches an adapter.
        binding.recyclerViewDispatch.adapter = null

        loadDispatchGroup()
    }

    private fun loadDispatchGroup() {
        binding.progressBar.visibility = View.VISIBLE

        job = CoroutineScope(Dispatchers.IO).launch {
            // Requires an active session; if session() returns null, the !! throws inside the
            // coroutine.
            val groupList = box.dispatchGroup(app.session()!!.userId)
            // Views are touched only here on Main, never from the IO block.
            withContext(Dispatchers.Main) {
                binding.progressBar.visibility = View.GONE
                // A new adapter is built on every load, so the list shows exactly the latest query
                // result.
                adapter = DispatchAdapter(
                    groupList,
                    requireContext(),
                    detailListener, longClickListener, clickMenuListener
                )
                refreshAdapter()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a load that is still in flight, so its Main block does not run against a destroyed
        // view.
        job?.cancel()
    }

    /**
     * Assigning the adapter again makes the RecyclerView drop its current rows and rebind every
     * item.
     */
    private fun refreshAdapter() {
        binding.recyclerViewDispatch.adapter = adapter
    }

    /**
     * Ignores param and reattaches the current adapter. Before the first load finishes the adapter
     * is null, so the list stays empty.
     */
    override fun refresh(param: Any?) {
        refreshAdapter()
    }

    override fun search(param: String) {
        binding.progressBar.visibility = View.VISIBLE
        // Cancels the previous load or search, so an older result cannot overwrite this one.
        job?.cancel()
        job = CoroutineScope(Dispatchers.IO).launch {
            var groupList = box
                .dispatchGroup(app.session()!!.userId)
            // Keep groups where a dispatch id or the group date matches the search text
            if (groupList.isNotEmpty())
                // Matching is by substring. Searching "12" keeps a group that has a dispatch with
                // id 1203, or a group dated 12/05/2023, even if none of its dispatch ids contain
                // "12".
                groupList = groupList.filter {
                    it.dispatches.any { dispatch ->
                        dispatch.id.toString().contains(param)
                    }
                            ||
                            DateFormat
                                .format("dd/MM/yyyy", it.date)
                                .toString()
                                .contains(param)

                }.toMutableList()
            withContext(Dispatchers.Main) {
                binding.progressBar.visibility = View.GONE
                adapter = DispatchAdapter(
                    groupList,
                    requireContext(),
                    detailListener,
                    longClickListener,
                    clickMenuListener
                )
                refreshAdapter()
            }
        }
    }
}
