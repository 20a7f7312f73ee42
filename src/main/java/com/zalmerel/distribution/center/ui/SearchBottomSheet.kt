/*
 * A bottom sheet that lets the signed-in user pick a dispatch, search products within it, and open
 * the order detail for a chosen result. onCreateView reads the arguments, gets the application and
 * its persistence, and wires the picker, the search key and the text watcher. onViewCreated fills
 * dispatchGroupList from persistence for the session user, and showDispatch turns that list into
 * picker labels. The tag on textSpinnerDispatch is the state shared by the picker, the preselected
 * argument and search, which reads it back as the dispatch id. search runs SearchProductTask and
 * shows its results in a SearchAdapter whose item callback starts OrderDetailActivity.
 */
package com.zalmerel.distribution.center.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalmerel.distribution.center.common.Dialog
import com.zalmerel.distribution.center.databinding.FragmentSearchProductBinding
import com.zalmerel.distribution.center.logic.IDistributionCenter
import com.zalmerel.distribution.center.logic.task.SearchProductTask
import com.zalmerel.distribution.center.persistence.domain.DSearch
import com.zalmerel.distribution.center.persistence.impl.IPersistence
import com.zalmerel.distribution.center.ui.dispatch.OrderDetailActivity
import com.zalmerel.distribution.center.common.Utils
import com.zalmerel.distribution.center.view.adapter.SearchAdapter
import com.zalmerel.distribution.center.view.impl.ICallback
import java.util.Date

class SearchBottomSheet: BottomSheetDialogFragment() {

    private var _binding: FragmentSearchProductBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private lateinit var app: IDistributionCenter
    private lateinit var box: IPersistence
    private var bundle : Bundle? = null

    override fun onStart() {
        super.onStart()
        // Let the sheet's container fill the whole height
        requireView().parent.let {
            (it as? ViewGroup)?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Each pair is one dispatch day's date and one dispatch id from that day. The list order
     * matches the labels built in showDispatch, so a picked index maps straight back to a pair.
     */
    private var dispatchGroupList: MutableList<Pair<Date, Long>> = mutableListOf()

    private fun readArguments(arguments: Bundle?) {
        bundle = arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The arguments are copied first because the preselect block at the end of this method
        // reads bundle.
        readArguments(arguments)
        app = (activity?.application) as IDistributionCenter
        box = app.box()

        _binding = FragmentSearchProductBinding.inflate(layoutInflater, null, false)

        binding.recyclerViewSearchProduct.setHasFixedSize(true)
        binding.recyclerViewSearchProduct.layoutManager = LinearLayoutManager(requireContext())

        binding.lytSpinnerDispatch.setOnClickListener {
            showDispatch()
        }

        binding.editSearchProduct.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
            }
            // Returning false leaves the editor action unconsumed, so default handling still runs
            // after search.
            false
        }

        binding.editSearchProduct.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the query drops the adapter so stale results disappear. Typing never
                // searches; only the search key does.
                if (text == null ||  text.isEmpty()) {
                    binding.recyclerViewSearchProduct.adapter = null
                }
            }
        })

        // A dispatch id passed in the arguments goes into the tag as a Long, so search can use it
        // without the picker.
        if (bundle?.containsKey("dispatch")!!) {
            binding.textSpinnerDispatch.tag = bundle?.getLong("dispatch")
            binding.textSpinnerDispatch.text = "Despacho ID: ${bundle?.getLong("dispatch")}"
        }

        return binding.root
    }

    private fun search() {
        // A tag of -1 is treated as no dispatch selected.
        if (binding.textSpinnerDispatch.tag.toString().toInt() == -1) {
            Toast.makeText(requireContext(), "Selecciona el despacho.", Toast.LENGTH_LONG).show()
            return
        }

        if (binding.editSearchProduct.text.toString().isEmpty()) {
            Toast.makeText(requireContext(), "Introduce el ID o nombre del producto.", Toast.LENGTH_LONG).show()
            return
        }

        // The task gets the dispatch id parsed from the tag and the raw query text. Its callback
        // receives a map whose "body" entry holds the result list.
        SearchProductTask(
            box,
            app.session()!!,
            binding.textSpinnerDispatch.tag.toString().toLong(),
            binding.editSearchProduct.text.toString()
        ) { result ->
            var searchList = result["body"] as MutableList<DSearch>
            val adapterSearch = SearchAdapter(searchList, object : ICallback {
                override fun callback(data: Any?) {
                    // The value the adapter passes is wrapped in a one-element list. The first
                    // order of the first returned group supplies the id and dispatchID for the
                    // detail screen.
                    val group = box.getGroupOrdersByDistributor(app.session()!!.userId, mutableListOf(data as Long))
                    val intent = Intent(requireContext(), OrderDetailActivity::class.java).apply {
                        putExtras(
                            bundleOf(
                                "id" to group.first().orders.first().id,
                                "type" to Utils.DISTRIBUTOR,
                                "dispatchId" to group.first().orders.first().dispatchID
                            )
                        )
                    }
                    startActivity(intent)
                }
            })

            binding.recyclerViewSearchProduct.adapter = adapterSearch
        }.execute()
    }

    private fun showDispatch() {
        val receivedDispatchGroupList = mutableListOf<String>()

        for (d in dispatchGroupList) {
            // Each label is the day formatted as dd/MM/yyyy, a dash, then the dispatch id, in the
            // same order as dispatchGroupList.
            receivedDispatchGroupList.add("${DateFormat.format("dd/MM/yyyy", d.first)} - ${d.second}")
        }

        Dialog.showSingleSelection(
            requireContext(),
            "Selecciona el despacho",
            receivedDispatchGroupList,
            object : ICallback {
            override fun callback(data: Any?) {
                // The selected index is looked up at the same position in dispatchGroupList. An
                // out-of-range index leaves the current selection unchanged.
                val item = dispatchGroupList.getOrNull(data as Int) ?: return
                binding.textSpinnerDispatch.text = "Despacho ID: ${item.second}"
                binding.textSpinnerDispatch.tag = item.second
            }
        })
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.runOnUiThread {
            // Entries are appended without clearing first, one pair per dispatch of each day.
            for (day in box.dispatchGroup(app.session()!!.userId)) {
                for (dispatch in day.dispatches) {
                    dispatchGroupList.add(Pair<Date, Long>(day.date!!, dispatch.id))
                }
            }
        }
    }

    companion object {

        const val TAG = "SearchBottomSheet"

        /**
         * The arguments are set on the new instance so that onCreateView can read them.
         */
        fun newInstance(arguments: Bundle): SearchBottomSheet {
            return SearchBottomSheet().apply {
                this.arguments = arguments
            }
        }
    }
}
