/*
 * Runs the distribution-center main screen: a navigation drawer, a toolbar menu and a nav-host of
 * fragments, plus a two-phase order sync. A sync asks for a date range and clears cached orders
 * for that range. It then pages through orders by providers and then orders by distributors via
 * OrdersViewModel, and LiveData observers chain each page to the next while sharing offset, both
 * ID lists and action. Fragments in the nav host are reached only through IRefresh and ISearch,
 * for refreshes, menu commands and debounced search text. Receivers and the destination listener
 * are registered and released in matching lifecycle pairs.
 */
package com.zalmerel.distribution.center

import android.app.AlertDialog
import android.app.SearchManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.format.DateFormat
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController

import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.zalmerel.distribution.center.common.Constants
import com.zalmerel.distribution.center.common.Dialog
import com.zalmerel.distribution.center.common.Logger
import com.zalmerel.distribution.center.common.Preferences
import com.zalmerel.distribution.center.common.Utils
import com.zalmerel.distribution.center.databinding.ActivityMainBinding
import com.zalmerel.distribution.center.logic.ConnectivityChangeReceiver
import com.zalmerel.distribution.center.logic.task.OrderByDistributorTask
import com.zalmerel.distribution.center.logic.task.OrdersTask
import com.zalmerel.distribution.center.logic.task.RemoveByRangeDateTask
import com.zalmerel.distribution.center.persistence.domain.DApk
import com.zalmerel.distribution.center.persistence.entity.EOrdersByDistributor
import com.zalmerel.distribution.center.persistence.viewmodel.ApkViewModel
import com.zalmerel.distribution.center.persistence.viewmodel.OrdersViewModel
import com.zalmerel.distribution.center.ui.MultipleAccountActivity
import com.zalmerel.distribution.center.ui.SearchBottomSheet
import com.zalmerel.distribution.center.ui.SettingBottomSheet
import com.zalmerel.distribution.center.ui.report.ViewIncidencesActivity
import com.zalmerel.distribution.center.view.BaseActivity
import com.zalmerel.distribution.center.view.SplashScreenActivity
import com.zalmerel.distribution.center.view.impl.ICallback
import com.zalmerel.distribution.center.view.impl.IRefresh
import com.zalmerel.distribution.center.view.impl.ISearch
import com.zalmerel.distribution.center.view.other.ApkActivity
import com.zalmerel.distribution.center.view.other.FeedbackActivity

import java.util.Date

class MainActivity : BaseActivity() {
    companion object {
        /**
         * System connectivity action that stateNetwork listens for from onCreate until onDestroy.
         */
        const val CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE"
        /**
         * App-level action handled by receiver, which is registered only between onResume and
         * onPause.
         */
        const val BROADCAST_ACTION = "BROADCAST.CONNECTIVITY_CHANGE"
    }

    /**
     * Main-looper handler used only to debounce search; see the query text listener.
     */
    var handler: Handler? = null
    /**
     * Selects the progress text the loading observer shows: 0 is the provider sync, 1 the remote
     * order-status lookup, 2 the distributor sync; any other value shows nothing.
     */
    private var action = 0
    /**
     * The sync-failure dialog; it stays non-null after showing, which blocks further failure
     * dialogs until syncOrdersByProviders resets it.
     */
    private var alert: AlertDialog? = null
    /**
     * True from the start of a provider sync until the distributor phase finishes or receiver
     * reports a lost connection.
     */
    var isProcessing = false
    /**
     * These two flags reflect whether the most recent page of each phase had orders, and together
     * decide the "does not dispatch" dialog at the end of a sync.
     */
    var isOrderProviders = false
    var isOrderDistributors = false

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityMainBinding
    private lateinit var ordersViewModel: OrdersViewModel
    private lateinit var apkViewModel: ApkViewModel
    private lateinit var navController: NavController

    private var mainMenu: Menu? = null
    private var searchView: SearchView? = null
    private var searchMenuItem: MenuItem? = null
    /**
     * The sync range; both start as Utils.startDate of now and are replaced by the dates chosen in
     * viewCalendar.
     */
    var from: Date = Utils.startDate(Date())
    var to: Date = Utils.startDate(Date())
    /**
     * Paging offset shared by both sync phases; it grows by Constants.LIMIT per full page and
     * returns to 0 when a phase ends, so the distributor phase starts from its first page.
     */
    var offset = 0
    /**
     * Latest search text, read by search() once the debounce delay passes.
     */
    private var search: String = ""
    /**
     * IDs gathered over every provider page and every distributor page of one sync; sync() clears
     * both and the final distributor page passes both to switchOrderStatus.
     */
    var arrayOrderIds: MutableList<Long> = arrayListOf()
    var arrayDistributorOrderIds: MutableList<Long> = arrayListOf()

    private fun registerBroadcast() {
        val intentFilter = IntentFilter().apply {
            addAction(CONNECTIVITY_ACTION)
        }
        // Paired with unRegisterBroadcast in onDestroy, so the receiver lives for the whole
        // activity.
        registerReceiver(stateNetwork, intentFilter)
    }

    private fun unRegisterBroadcast() {
        unregisterReceiver(stateNetwork)
    }

    private var stateNetwork: BroadcastReceiver = ConnectivityChangeReceiver()

    override fun onDestroy() {
        unRegisterBroadcast()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the layout is inflated, matching the unregister in onDestroy.
        registerBroadcast()

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.appBarMain.toolbar)
        binding.appBarMain.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        navController = findNavController(R.id.nav_host_fragment)
        binding.navView.setNavigationItemSelectedListener(navigationItemListener)

        // Destinations treated as top level show the drawer icon, and Up from them opens the
        // drawer instead of going back.
        val topLevelDestinationIds = setOf(
            R.id.nav_home, R.id.nav_my_dispatch, R.id.nav_slideshow
        )
        appBarConfiguration =
            AppBarConfiguration.Builder(topLevelDestinationIds).setDrawerLayout(binding.drawerLayout)
                .setFallbackOnNavigateUpListener {
                    // Returning false lets onSupportNavigateUp fall back to the default behaviour
                    // when the nav controller cannot go up.
                    false
                }.build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        ordersViewModel = ViewModelProvider(this).get(OrdersViewModel::class.java)
        apkViewModel = ViewModelProvider(this).get(ApkViewModel::class.java)
        // Requests the latest published build; the version observer then decides whether it is
        // newer than this one.
        apkViewModel.apk()

        // Observers are attached before any sync can start, so the first page's LiveData value is
        // not missed.
        observers()
        initOAuth()

        // TRIGGER_AUTO_COMPLETE is the debounced search posted by the query text listener
        handler = Handler(Looper.getMainLooper()) { message: Message ->
            when (message.what) {
                Constants.TRIGGER_AUTO_COMPLETE -> search()
                else -> {}
            }
            // Returning false lets the Handler's own handleMessage run too, which does nothing
            // here.
            false
        }
    }

    private fun refreshViewHeader() {
        // Reads the session with !!, so the header must only be refreshed once a session exists.
        binding.navView.getHeaderView(0).findViewById<TextView>(R.id.txtSubtitle).text = app.session()!!.name
        binding.navView.getHeaderView(0).findViewById<TextView>(R.id.txtTitle).text = app.session()!!.distributionCenterName
        // The account-switch icon and its click action are both gated on box.isMultipleAccount(),
        // so a single-account user sees nothing and the tap is ignored.
        binding.navView.getHeaderView(0).findViewById<ImageView>(R.id.multipleAccount).visibility = if (box.isMultipleAccount()) View.VISIBLE else View.INVISIBLE
        binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.btnMultipleAccount).setOnClickListener { v ->
            if (box.isMultipleAccount()) {
                binding.drawerLayout.closeDrawers()
                val intent = Intent(this, MultipleAccountActivity::class.java)
                startActivity(intent)
            }
        }
    }

    private fun observers() {
        ordersViewModel.orders.observe(this, Observer { data ->
            data?.let {
                // First phase of a sync: each provider page is stored by OrdersTask, and its
                // result decides whether another provider page is needed or the distributor phase
                // starts.
                isOrderProviders = it.orders_by_providers?.isNotEmpty()!!
                // OrdersTask reports back a map holding "size" (orders handled on this page) and
                // "ids" (their order IDs), which are read with unchecked casts.
                OrdersTask(progressDialog!!, this.box, app.session()!!, data, offset, viewPrinter) { result ->
                    val size = result["size"] as Int
                    arrayOrderIds.addAll(result["ids"] as MutableList<Long>)
                    // A full page of LIMIT orders means there may be more orders to fetch
                    if (size == Constants.LIMIT) {
                        // With full pages of LIMIT, LIMIT and then fewer, offset goes 0, LIMIT,
                        // 2×LIMIT, after which it resets to 0 and the distributor phase begins.
                        this.offset += Constants.LIMIT
                        this.progressDialog?.setProgressSubTitle("Recuperando próxima página.")
                        this.syncOrdersByProviders()
                    } else {
                        this.offset = 0
                        this.progressDialog?.setProgressSubTitle("")
                        this.syncOrdersByDistributors()
                    }
                }.execute()
            }
        })

        ordersViewModel.ordersByDistributor.observe(this, Observer { data ->
            data?.let {
                // Second phase, paged like the provider phase; the last page closes the sync.
                isOrderDistributors = it.orders_by_distributor?.isNotEmpty()!!
                OrderByDistributorTask(progressDialog!!, this.box, app.session()!!, data, offset, viewPrinter) { result ->
                    val size = result["size"] as Int
                    this.arrayDistributorOrderIds.addAll(result["ids"] as MutableList<Long>)

                    if (size == Constants.LIMIT) {
                        this.offset += Constants.LIMIT
                        this.progressDialog?.setProgressSubTitle("Recuperando próxima página.")
                        this.syncOrdersByDistributors()
                    } else {
                        this.offset = 0
                        // Runs only once, on the last distributor page, because the status switch
                        // needs the complete ID lists from both phases.
                        this.box.switchOrderStatus(this.arrayOrderIds, this.arrayDistributorOrderIds, viewPrinter)
                        this.box.upLastSync()
                        this.refreshView()
                        this.dismissProgressBar()
                        this.isProcessing = false

                        // Only when the last page of both phases was empty does the user learn
                        // that nothing dispatches on the start date of the range.
                        if (!this.isOrderProviders && !this.isOrderDistributors) {
                            this.isOrderDistributors = false
                            this.isOrderProviders = false

                            runOnUiThread {
                                Dialog.showDialogAsk(this@MainActivity, null, "${this@MainActivity.getString(R.string.distribution_center_does_not_dispatch)} Fecha: ${DateFormat.format("dd/MM/yyyy", from)}", "Aceptar", "")
                            }
                        }
                    }
                }.execute()
            }
        })

        ordersViewModel.loading.observe(this) { isLoading ->
            if (isLoading) {
                // The message depends on which request last set action, since one loading LiveData
                // serves all three requests.
                when (action) {
                    0 -> showProgressBar(getString(R.string.sync_with_store_provider))
                    1 -> showProgressBar(getString(R.string.retrieve_order))
                    2 -> showProgressBar(getString(R.string.sync_with_store_distribution))
                }
            }
        }

        ordersViewModel.code.observe(this) { code ->
            if (code != null) {
                // Only code 500 closes the progress bar here; other codes leave it to the other
                // observers.
                if (code == 500) {
                    dismissProgressBar()
                }
            }
        }

        ordersViewModel.message.observe(this) { text ->
            Logger.v("Error $text")
            // At most one sync-failure dialog is shown per run, however many error messages
            // arrive; an empty message is a success (the order-status lookup sets one).
            if (alert == null && !text.isNullOrEmpty()) {
                alterDialog()
            }
        }

        apkViewModel.version.observe(this) { dApk ->
            if (dApk != null) {
                // A null value means no build information, so nothing is stored or announced.
                saveVersion(dApk)
            }
        }

        ordersViewModel.orderStatus.observe(this) { data ->
            if (data != null) {
                // getOrderStatus returns null for a null or empty list, which leads to the
                // verify-ID toast.
                val order = getOrderStatus(data)
                dismissProgressBar()
                if (order != null) {
                    showOrderStatus(order)
                } else {
                    showToast(getString(R.string.verify_order_id))
                }
            }
        }
    }

    /**
     * Shown at most once per sync run, and not cancelable, so the user has to choose between
     * retrying and discarding.
     */
    private fun alterDialog() {
        val builder = AlertDialog.Builder(this, R.style.MyDialogTheme)
        builder.setTitle("Informacion")
        builder.setMessage("La sincronizacion de los datos no se ha completado satisfactoriamente.Presiona la acción \"" + "Sincronizar nuevamente" + "\"")
        builder.setCancelable(false)
        builder.setPositiveButton("Sincronizar nuevamente") { dialog, which ->
            dialog.dismiss()
            runOnUiThread {
                // Pending statuses are removed before sync() restarts the whole flow from the date
                // picker.
                box.removeStatusPending(viewPrinter)
                sync()
            }
        }
        builder.setNegativeButton("Cancelar") { dialog, which ->
            dialog.dismiss()
            runOnUiThread {
                box.removeStatusPending(viewPrinter)
            }
            // Cancelling deletes the cached orders of the range just attempted, so no partial sync
            // data is left on screen after refreshView.
            RemoveByRangeDateTask(box, from, to, app.session()!!.userId, viewPrinter) {
                refreshView()
            }.execute()
        }

        alert = builder.create()
        alert?.show()
    }

    /**
     * action 2 makes the loading observer show the distribution sync message; offset is whatever
     * the provider phase left, which is 0 after it finishes.
     */
    fun syncOrdersByDistributors() {
        action = 2
        ordersViewModel.byDistributors(app.session()!!.userId.toInt(), from, to, app.session()!!.token, Constants.LIMIT, offset)
    }

    /**
     * The callback ignores the dialog result and writes the status ID from the server response
     * into the local order.
     */
    private fun showOrderStatus(order: OrderStatusQuery.Orders_by_distributor) {
        Dialog.showDialogAsk(this, object : ICallback {
            override fun callback(result: Any?) {
                runOnUiThread {
                    box.upOrderStatus(order.orderId!!.toLong(), order.status!!.iD!!.toLong())
                }
            }
        }, "Orden: ${order.orderId!!.toLong()}\nEstado: ${order.status!!.message}", getString(R.string.ok), "", false)
    }

    /**
     * Returns the first order of the response, or null when the list is missing or empty.
     */
    private fun getOrderStatus(items: OrderStatusQuery.Data): OrderStatusQuery.Orders_by_distributor? {
        return items.orders_by_distributor?.let {
            if (items.orders_by_distributor?.size!! > 0) {
                return items.orders_by_distributor?.first()
            }
            return null
        } ?: run {
            return null
        }
    }

    /**
     * Only a newer build is stored, as JSON under Utils.SERVER_SETTING, and checkingAppVersion
     * then shows the update prompt at once.
     */
    private fun saveVersion(apk: DApk) {
        // Versions are compared part by part, so "1.1.0" is newer than "1.0.20".
        val appVersion = BuildConfig.VERSION_NAME

        if (Utils.compareVersions(apk.version, appVersion) > 0) {
            val json = Gson().toJson(apk)
            Preferences.saveStringPreference(baseContext, Utils.SERVER_SETTING, json)
            checkingAppVersion()
        }
    }

    /**
     * Replaces the up-indicator icon; the destination listener uses it to switch between the menu
     * and back arrows.
     */
    private fun drawerToggle(id: Int) {
        drawerToggleDelegate!!.setActionBarUpIndicator(
            ContextCompat.getDrawable(this, id), R.string.nav_app_bar_open_drawer_description
        )
    }

    private fun searchProduct() {
        val searchBottomSheet = SearchBottomSheet.newInstance(bundleOf())
        searchBottomSheet.show(supportFragmentManager, "SearchBottomSheet")
    }

    /**
     * Unlike searchOrder, this asks the server for the order's current status instead of reading
     * the local store.
     */
    private fun orderStatus() {
        Dialog.showFormNumber(this, "Actualizar estado de orden", "Introduce el ID orden", object : ICallback {
            override fun callback(result: Any?) {
                // Empty text, or digits that do not fit in an Int, ask for the number as the search does.
                val id = (result as String).toIntOrNull()
                if (id == null) {
                    Toast.makeText(this@MainActivity, "Debes ingresar el # orden.", Toast.LENGTH_SHORT).show()
                    return
                }
                // action 1 makes the loading observer show the order-retrieval message.
                action = 1
                ordersViewModel.orderStatus(id, app.session()!!.token)
            }
        })
    }

    /**
     * Looks the order up only in the local store, by numeric ID.
     */
    fun searchOrder() {
        Dialog.showFormNumber(this, "Buscar orden", "#####", object : ICallback {
            override fun callback(result: Any?) {
                val id = result as String
                if (id.isNotEmpty()) {
                    val order = box.searchOrder(id.toLong())
                    if (order != null) {
                        showOrderInfo(order)
                    } else {
                        Toast.makeText(this@MainActivity, "La orden no existe.", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(this@MainActivity, "Debes ingresar el # orden.", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Builds a summary of the order, then offers its detail screen.
     */
    private fun showOrderInfo(order: EOrdersByDistributor) {
        val text = StringBuffer().apply {
            append("Orden #: ${order.orderId}")
            append("\n")
            append("Despacho #: ${order.dispatchID}")
            append("\n")
            append("Fecha de distribución: ${DateFormat.format("dd/MM/yyyy", order.dateDeliveryDistributor)}")
            append("\n")
            append("Destino: ${order.province},  ${order.municipality}")
            append("\n")
            append("\n")
            append("Distribuidor asignado:\n${order.distributorID} - ${order.distributorName}")
            append("\n")

            // Distinct providers of the order's products, kept in first-seen order; products from
            // providers 7, 3 and 7 give two lines, "7 - name" and "3 - name", each with the first
            // name seen for that ID.
            val array = arrayListOf<Pair<Long, String?>>()

            order.products.forEach {
                val index = array.indexOfFirst { element -> element.first == it.providerId }
                if (index == -1) {
                    array.add(Pair(it.providerId, it.providerName))
                }
            }

            val stringBuffer = StringBuffer()
            array.forEach {
                stringBuffer.append("\n")
                stringBuffer.append("${it.first} - ${it.second}")
            }
            append("\nProveedores involucadores: $stringBuffer")
        }

        Dialog.showDialogAsk(this, object : ICallback {
            override fun callback(result: Any?) {
                // Only the "yes" result, from the "Ver detalle" button, opens the detail screen
                // with the local id and the distributor type.
                if (result as String == "yes") {
                    navController.navigate(R.id.nav_order_detail, bundleOf("id" to order.id, "type" to Utils.DISTRIBUTOR))
                }
            }
        }, text.toString(), "Ver detalle", "Cerrar")
    }

    private fun feedback() {
        val intent = Intent(this, FeedbackActivity::class.java)
        startActivity(intent)
    }

    /**
     * Asks first; on "Sí" it signs out, closes the stored session and restarts at the splash
     * screen.
     */
    private fun closedSession() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.app_name))
        builder.setMessage(getString(R.string.ask_closed_session))
        builder.setPositiveButton("Sí") { dialog, which ->
            dialog.dismiss()
            signOut()

            app.box()?.closedSession(app.session()!!.id)
            val intent = Intent(this, SplashScreenActivity::class.java).apply {
                // CLEAR_TASK with NEW_TASK removes every activity of the task, so Back cannot
                // return to this screen.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
        }
        builder.setNegativeButton("No") { dialog, which ->
            dialog.dismiss()
        }

        val dialog: androidx.appcompat.app.AlertDialog = builder.create()
        dialog.show()
    }

    private fun login() {
        // Signs out before starting a new authorization, so the next login starts with no old
        // credentials.
        signOut()
        doAuth()
    }

    private fun settingApp() {
        val settingBottomSheet = SettingBottomSheet.newInstance(bundleOf())
        settingBottomSheet.show(supportFragmentManager, "SettingBottomSheet")
    }

    /**
     * Keeps the menu so the destination listener and menu() can show or hide items later; until
     * this runs, both do nothing.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        mainMenu = menu
        menuInflater.inflate(R.menu.main, mainMenu)

        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        searchMenuItem = mainMenu?.findItem(R.id.item_search)
        searchView = searchMenuItem?.actionView as SearchView
        searchView?.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView?.isSubmitButtonEnabled = true
        searchView?.setOnQueryTextListener(queryTextListener)

        // While search is expanded the action bar turns accent-coloured, and collapsing restores
        // the window background colour.
        searchMenuItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                supportActionBar?.setBackgroundDrawable(
                    ColorDrawable(
                        ContextCompat.getColor(
                            this@MainActivity, R.color.colorAccent
                        )
                    )
                )
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                supportActionBar?.setBackgroundDrawable(
                    ColorDrawable(
                        ContextCompat.getColor(
                            this@MainActivity,
                            R.color.windowBackground
                        )
                    )
                )
                return true
            }
        })

        return true
    }

    /**
     * Entry point of a sync: resets paging and both ID lists, then asks for the date range;
     * nothing is fetched if the date dialog never calls back.
     */
    fun sync() {
        offset = 0
        arrayDistributorOrderIds.clear()
        arrayOrderIds.clear()
        viewCalendar()
    }

    private fun removeCacheOrders() {
        // The progress bar is shown before cached orders of the range are deleted, and provider
        // paging starts only after the delete task finishes.
        showProgressBar(getString(R.string.sync_with_store_provider))
        RemoveByRangeDateTask(box, from, to, app.session()!!.userId, viewPrinter) {
            syncOrdersByProviders()
        }.execute()
    }

    /**
     * Most items are forwarded to the visible fragments with invoke(); only sync returns true
     * itself, while every other item still reaches super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_view_incidences -> {
                invoke(R.id.action_view_incidences)
            }
            R.id.action_export_summary_product_dist_municipality -> {
                invoke(R.id.action_export_summary_product_dist_municipality)
            }
            R.id.item_sync -> {
                sync()
                return true
            }
            R.id.item_export_consolidate_dispatch -> {
                invoke(R.id.item_export_consolidate_dispatch)
            }
            R.id.item_export_all_orders -> {
                invoke(R.id.item_export_all_orders)
            }
            R.id.item_export_all_summary_product -> {
                invoke(R.id.item_export_all_summary_product)
            }
            R.id.item_export_consolidate_by_distributor -> {
                invoke(R.id.item_export_consolidate_by_distributor)
            }
            R.id.item_export_consolidate_by_provider -> {
                invoke(R.id.item_export_consolidate_by_provider)
            }
            R.id.item_export_summary_by_distributor -> {
                invoke(R.id.item_export_summary_by_distributor)
            }
            R.id.item_search_order -> {
                searchOrder()
            }
            R.id.item_search_product -> {
                invoke(R.id.item_search_product)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun invoke(id: Int) {
        // Assumes the first fragment of the activity is the NavHostFragment; if it is not, the
        // command is dropped.
        val fragment = supportFragmentManager.fragments.first() as? NavHostFragment ?: return
        val children = fragment.childFragmentManager.fragments
        // Each child that implements IRefresh receives the menu item id and decides whether it
        // handles it.
        children.forEach {
            (it as? IRefresh)?.refresh(id)
        }
    }

    private fun viewCalendar() {
        Dialog.showDate(this@MainActivity, object : ICallback {
            override fun callback(result: Any?) {
                val data = result as HashMap<String, Any>
                // The date dialog returns a map whose "from" and "to" entries must be Dates, or
                // the casts fail.
                from = data["from"] as Date
                to = data["to"] as Date
                action = 0
                removeCacheOrders()
            }
        })
    }

    fun syncOrdersByProviders() {
        // Resetting alert here allows one new failure dialog for this run.
        alert = null
        isProcessing = true
        // Requests a page of at most Constants.LIMIT orders starting at offset; the orders
        // observer continues from the result.
        ordersViewModel.byProviders(app.session()!!.userId.toInt(), from, to, app.session()!!.token, Constants.LIMIT, offset)
    }

    private val navigationItemListener = object : NavigationView.OnNavigationItemSelectedListener {
        override fun onNavigationItemSelected(item: MenuItem): Boolean {
            // Every handled item returns true, and all but order status close the drawer after
            // starting their action; unknown ids return false.
            when (item.itemId) {
                R.id.nav_home -> {
                    binding.drawerLayout.closeDrawers()
                    navController.navigate(R.id.nav_home, Bundle())
                    return true
                }
                R.id.nav_my_dispatch -> {
                    binding.drawerLayout.closeDrawers()
                    navController.navigate(R.id.nav_my_dispatch, Bundle())
                    return true
                }
                R.id.nav_feedback -> {
                    feedback()
                    binding.drawerLayout.closeDrawers()
                    return true
                }
                R.id.nav_help -> {
                    help()
                    binding.drawerLayout.closeDrawers()
                    return true
                }
                R.id.nav_setting_app -> {
                    settingApp()
                    binding.drawerLayout.closeDrawers()
                    return true
                }
                R.id.nav_closed_session -> {
                    closedSession()
                    binding.drawerLayout.closeDrawers()
                    return true
                }
                R.id.nav_login -> {
                    login()
                    binding.drawerLayout.closeDrawers()
                    return true
                }
                R.id.nav_order_status-> {
                    binding.drawerLayout.closeDrawers()
                    orderStatus()
                    return true
                }
                R.id.nav_search_product-> {
                    searchProduct()
                    binding.drawerLayout.closeDrawers()
                    return true
                }
                R.id.nav_search_order-> {
                    searchOrder()
                    binding.drawerLayout.closeDrawers()
                    return true
                }
                R.id.nav_incidences-> {
                    binding.drawerLayout.closeDrawers()
                    val intent = Intent(this@MainActivity, ViewIncidencesActivity::class.java)
                    startActivity(intent)
                    return true
                }
                else -> {
                }
            }
            return false
        }
    }

    private val queryTextListener = object : SearchView.OnQueryTextListener {
        // Each keystroke cancels the pending search message and posts a new one, so search() runs
        // only after the text has been unchanged for AUTO_COMPLETE_DELAY.
        override fun onQueryTextChange(newText: String): Boolean {
            this@MainActivity.search = newText
            this@MainActivity.handler?.removeMessages(Constants.TRIGGER_AUTO_COMPLETE)
            this@MainActivity.handler?.sendEmptyMessageDelayed(Constants.TRIGGER_AUTO_COMPLETE, Constants.AUTO_COMPLETE_DELAY)
            return true
        }

        override fun onQueryTextSubmit(query: String?): Boolean {
            // Returning true consumes the submit, so the SearchView takes no default action;
            // search relies only on the debounced text changes.
            return true
        }
    }

    /**
     * Passes the latest text to each child fragment that implements ISearch; if the first fragment
     * is not the nav host, nothing is searched.
     */
    private fun search() {
        val fragment = supportFragmentManager.fragments.first() as? NavHostFragment ?: return
        val children = fragment.childFragmentManager.fragments
        children.forEach {
            (it as? ISearch)?.search(search)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        // At a top-level destination, navigateUp with this configuration opens the drawer;
        // otherwise it goes back, and super is tried if that fails.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Logger.v("MainActivity.BroadcastReceiver")
            Toast.makeText(
                this@MainActivity,
                "Su conexión se ha interrumpido.",
                Toast.LENGTH_LONG
            ).show()
            // Clearing isProcessing marks the sync as no longer running once the connection is
            // reported lost.
            isProcessing = false
        }
    }

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter()
        intentFilter.addAction(BROADCAST_ACTION)
        // Paired with the unregister in onPause, so this receiver only acts while the screen is in
        // front.
        registerReceiver(receiver, intentFilter)
        // NavController calls a newly added listener at once with the current destination, so the
        // menu and toggle match the screen on every resume.
        navController.addOnDestinationChangedListener(listener)

        refreshView()
        checkingAppVersion()
        // The version check uses the stored build, so the update prompt comes back on each resume
        // while that build is still newer.
        refreshAccessToken()
    }

    /**
     * Unlike invoke(), this tolerates a missing nav host and passes null, which asks fragments for
     * their plain refresh, not a menu command.
     */
    fun refreshView() {
        val fragment = supportFragmentManager.fragments.first() as? NavHostFragment
        val children = fragment?.childFragmentManager?.fragments
        children?.forEach {
            (it as? IRefresh)?.refresh(null)
        }
        refreshViewHeader()
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(receiver)
        navController.removeOnDestinationChangedListener(listener)
    }

    /**
     * Hides every menu item, then shows only those that belong to the new destination; a
     * destination not listed here, such as nav_slideshow, shows no items and keeps the current
     * toggle icon.
     */
    private val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
        menuAllHidden()
        when (destination.id) {
            R.id.nav_home -> {
                drawerToggle(R.drawable.ic_menu_black_24dp)
                menu(R.id.item_sync, true)
            }
            // The dispatch view is the only destination with the export, incidence and
            // search-by-product or search-by-order items.
            R.id.nav_dispatch_view -> {
                drawerToggle(R.drawable.ic_arrow_back_black_24dp)
                menu(R.id.item_search, true)
                menu(R.id.item_export_all_summary_product, true)
                menu(R.id.item_export_all_orders, true)
                menu(R.id.item_export_consolidate_dispatch, true)
                menu(R.id.item_export_summary_by_distributor, true)
                menu(R.id.item_export_consolidate_by_distributor, true)
                menu(R.id.item_export_consolidate_by_provider, true)
                menu(R.id.item_search_product, true)
                menu(R.id.item_search_order, true)
                menu(R.id.action_export_summary_product_dist_municipality, true)
                menu(R.id.action_view_incidences, true)
            }
            R.id.nav_order_detail -> {
                drawerToggle(R.drawable.ic_arrow_back_black_24dp)
            }
            R.id.nav_my_dispatch -> {
                drawerToggle(R.drawable.ic_menu_black_24dp)
                menu(R.id.item_search, true)
            }
            R.id.nav_orders -> {
                drawerToggle(R.drawable.ic_arrow_back_black_24dp)
                menu(R.id.item_search, true)
            }
        }
    }

    /**
     * Does nothing before onCreateOptionsMenu has stored the menu.
     */
    private fun menuAllHidden() {
        val menu = mainMenu ?: return
        for (i in 0 until menu.size()) {
            menu.getItem(i).isVisible = false
        }
    }

    /**
     * Silently ignores calls made before the menu exists or with an id that is not in it.
     */
    fun menu(menuItemId: Int, visibility: Boolean) {
        val menu = mainMenu ?: return
        val item = menu.findItem(menuItemId) ?: return
        item.isVisible = visibility
    }

    private fun checkingAppVersion() {
        // The empty default means no stored build, so nothing is parsed.
        Preferences.getStringPreference(baseContext, Utils.SERVER_SETTING, "")!!.let {
            if (it.isNotEmpty()) {
                val gson = Gson()
                val type = object : TypeToken<DApk>() {}.type
                try {
                    val item = gson.fromJson<DApk>(it, type)
                    // The same comparison as saveVersion is applied, so the snackbar appears
                    // only while the stored version is still newer.
                    if (Utils.compareVersions(item.version, BuildConfig.VERSION_NAME) > 0) {
                        showSnackBarListener(
                            binding.appBarMain.toolbar,
                            getString(R.string.version_available) + item.version,
                            getString(R.string.update),
                            object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    val intent = Intent(this@MainActivity, ApkActivity::class.java)
                                    startActivity(intent)
                                }
                            })
                    }

                } catch (ex: JsonSyntaxException) {
                    Logger.v("checkingAppVersion $ex")
                }
            }
        }
    }
}
