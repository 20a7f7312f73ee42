/*
 * Lists the incidences of one dispatch, or of one order's items, and lets the user re-query
 * through a picker or a filter sheet. onCreate reads the intent extras and the session user's
 * dispatch groups, wires the observers, and then calls initView. initView opens a dispatch picker
 * when there are no extras, and otherwise queries a single order (both keys present) or a whole
 * dispatch. Each query goes through IncidencesViewModel.by. Its incidences LiveData feeds
 * PrepareIncidencesTask, whose result map picks the adapter, while the loading and message
 * LiveData drive the refresh spinner and the error text.
 */
package com.zalmerel.distribution.center.ui.report

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.common.Dialog
import com.zalmerel.distribution.center.databinding.ActivityViewIncidencesBinding
import com.zalmerel.distribution.center.logic.task.PrepareIncidencesTask
import com.zalmerel.distribution.center.persistence.domain.DDispatchGroup
import com.zalmerel.distribution.center.persistence.domain.DIncidences
import com.zalmerel.distribution.center.persistence.domain.DItem
import com.zalmerel.distribution.center.persistence.viewmodel.IncidencesViewModel
import com.zalmerel.distribution.center.view.BaseActivity
import com.zalmerel.distribution.center.view.adapter.IncidenceOrderItemsAdapter
import com.zalmerel.distribution.center.view.adapter.IncidencesAdapter
import com.zalmerel.distribution.center.view.impl.ICallback
import com.zalmerel.distribution.incidences.IncidencesByQuery

class ViewIncidencesActivity : BaseActivity() {

    private var bundle: Bundle? = null
    /**
     * Loaded once in onCreate for the session user. It is the only source of the picker's dispatch
     * numbers.
     */
    private var dispatchList: List<DDispatchGroup> = mutableListOf()
    private lateinit var incidencesViewModel: IncidencesViewModel
    private lateinit var binding: ActivityViewIncidencesBinding

    /**
     * Kept as Long but narrowed with toInt() every time it is passed to the view model.
     */
    var dispatchId: Long = 0L
    var orderId: String? = null
    /**
     * Set only from the filter sheet's result. The picker and the extras paths pass null to the
     * query instead.
     */
    private var distributorId: Int? = null
    /**
     * Passed to PrepareIncidencesTask when data arrives, so it must be set before the query
     * returns. Only initView changes it, to "order" when the extras hold both keys.
     */
    private var type: String = "dispatch"

    companion object {
        const val DISPATCH_ID = "DISPATCH_ID"
        const val ORDER_ID = "ORDER_ID"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewIncidencesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        findViewById<Toolbar>(R.id.toolbar).also {
            setSupportActionBar(it)
            supportActionBar!!.title = "Incidencias"
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
            it.setTitleTextColor(ContextCompat.getColor(baseContext,R.color.colorAccent))
        }
        bundle = intent.extras
        binding.recyclerViewIncidences.also {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(this)
        }
        // Pull-to-refresh reruns the query shown (the extras' or the filter's) or, without extras,
        // reopens the picker.
        binding.swipeRefreshIncidences.setOnRefreshListener {
            // With no extras there is no stored query, so the picker is shown again instead of
            // re-querying.
            if (bundle == null) initView()
            else incidencesViewModel.by(dispatchId.toInt(), distributorId, orderId, getApp().session()!!.token)
        }
        // Must run before initView, because showFilter builds its options from dispatchList. The
        // view model must also exist before observed and initView use it.
        dispatchList = getBox().dispatchGroup(getApp().session()!!.userId)
        incidencesViewModel = ViewModelProvider(this).get(IncidencesViewModel::class.java)
        observed()
        initView()
    }

    // Distinct dispatch numbers of all groups, as text
    private fun dispatches() :MutableList<String> {
        val dispatches = mutableListOf<String>()
        dispatchList.forEach{ group ->
            group.dispatches.forEach {
                // Keeps the first-seen order and drops repeats. For example, groups with
                // dispatches [1,2] and [2,3] give ["1","2","3"].
                if (dispatches.indexOf(it.id.toString()) == -1) {
                    dispatches.add(it.id.toString())
                }
            }
        }
        return dispatches
    }

    private fun showFilter() {
        Dialog.showSingleSelection(this,
                "Selecciona un despacho",
                dispatches(),
                object: ICallback {
                    override fun callback(data: Any?) {
                        // data is the selected index. dispatches() is rebuilt from the unchanged
                        // dispatchList, so the index maps to the same number the user saw.
                        dispatchId = dispatches()[data as Int].toLong()
                        binding.txtDispatchNumber.visibility = View.VISIBLE
                        binding.txtDispatchNumber.text = "Incidencias despacho: ${dispatchId}"
                        incidencesViewModel.by(dispatchId.toInt(),null,orderId,getApp().session()!!.token)
                    }
                })
    }

    private fun initView() {
        binding.txtMessage.visibility = View.GONE
        if (bundle == null) {
            showFilter()
        } else {
            // Both keys present means order mode. Otherwise the whole dispatch is queried, and
            // getLong yields 0 when DISPATCH_ID is absent.
            if (bundle!!.containsKey(DISPATCH_ID) && bundle!!.containsKey(ORDER_ID)){
                dispatchId = bundle!!.getLong(DISPATCH_ID)
                binding.txtDispatchNumber.visibility = View.VISIBLE
                binding.txtDispatchNumber.text = "Incidencias de una orden:"
                // The order id arrives as a Long extra and is kept as text for the query.
                orderId = bundle!!.getLong(ORDER_ID).toString()
                binding.txtOrderId.visibility = View.VISIBLE
                binding.txtOrderId.text = "Orden: ${orderId}"
                type = "order"
                incidencesViewModel.by(dispatchId.toInt(),null,orderId,getApp().session()!!.token)
            } else {
                // In dispatch mode orderId is not reset, so it keeps any earlier value (null on
                // first entry).
                dispatchId = bundle!!.getLong(DISPATCH_ID)
                binding.txtDispatchNumber.visibility = View.VISIBLE
                binding.txtDispatchNumber.text = "Incidencias despacho: ${dispatchId}"
                binding.txtOrderId.visibility = View.GONE
                type = "dispatch"
                incidencesViewModel.by(dispatchId.toInt(),null,orderId,getApp().session()!!.token)
            }
        }
    }

    private fun observed() {
        incidencesViewModel.incidences.observe(this, Observer<IncidencesByQuery.Data> {
            if (it != null) {
                // The task hands back a map whose "type" selects the adapter and whose "body" is
                // cast unchecked to that adapter's list type.
                PrepareIncidencesTask(it,type,{
                    if (it["type"] == "dispatch") {
                        val incidencesAdapter = IncidencesAdapter(this,it["body"] as MutableList<DIncidences>)
                        binding.recyclerViewIncidences.adapter = incidencesAdapter
                        // Stops the spinner once the new adapter is in place, whether the refresh
                        // came from the view model or from a swipe.
                        binding.swipeRefreshIncidences.isRefreshing = false
                        showMessage(incidencesAdapter.itemCount,"dispatch")
                    } else {
                        val itemsAdapter = IncidenceOrderItemsAdapter(it["body"] as MutableList<DItem>)
                        binding.recyclerViewIncidences.adapter = itemsAdapter
                        binding.swipeRefreshIncidences.isRefreshing = false
                        showMessage(itemsAdapter.itemCount,"order")
                    }
                }).execute()
            }
        })
        // Mirrors the view model's loading flag onto the pull-to-refresh spinner.
        incidencesViewModel.loading.observe(this, Observer {
            binding.swipeRefreshIncidences.isRefreshing = it
        })
        incidencesViewModel.message.observe(this, Observer {
            if (it.isNotEmpty()) {
                when (it) {
                    "Failed to execute http call for operation 'IncidencesBy'" -> {
                        binding.txtMessage.visibility = View.VISIBLE
                        binding.txtMessage.text = "Tu conexión a internet esta presentando problemas."
                    } else -> Toast.makeText(this, it, Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    fun showMessage(size: Int,type: String) {
        // Hidden first so an earlier empty-result or error text is cleared when results arrive. It
        // is shown again only for zero items.
        binding.txtMessage.visibility = View.GONE
        if (size == 0) {
            binding.txtMessage.visibility = View.VISIBLE
            binding.txtMessage.text = "No hay incidencias asociadas a ${if (type == "dispatch") "este despacho" else "esta orden"}"
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            // A fresh sheet with an empty bundle is built on each tap.
            R.id.action_filter -> FilterIncidencesBottomSheet.newInstance(Bundle()).also {
                it.addCallbackListener(object : ICallback {
                    override fun callback(param: Any?) {
                        // The sheet hands back dispatchId, and distributorId and orderId when picked.
                        val filter = param as Map<*, *>
                        // The sheet must supply dispatchId as a Long. orderId and distributorId
                        // may be absent and then become null.
                        dispatchId = filter["dispatchId"] as Long
                        orderId = filter["orderId"]?.toString()
                        // The distributor id arrives as Long and is narrowed to Int for the query.
                        distributorId = (filter["distributorId"] as Long?)?.toInt()
                        binding.txtDispatchNumber.visibility = View.VISIBLE
                        binding.txtDispatchNumber.text = "Incidencias despacho: ${dispatchId}"
                        // Unlike initView, this path does not change type, so results render in
                        // whichever mode was last set.
                        incidencesViewModel.by(dispatchId.toInt(), distributorId, orderId, getApp().session()!!.token)
                    }
                })
                it.show(supportFragmentManager, FilterIncidencesBottomSheet.TAG)
            }
        }
        // Returns true for every item, including ids not handled above.
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The filter menu is inflated only when the extras lack ORDER_ID, so order mode offers no
        // filter.
        if (bundle?.containsKey(ORDER_ID) != true) {
            menuInflater.inflate(R.menu.menu_incidences, menu)
        }
        return true
    }
}
