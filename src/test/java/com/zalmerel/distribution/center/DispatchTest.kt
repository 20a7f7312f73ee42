/*
 * Robolectric tests of the dispatch screens, run against a stub server on port 8089 that serves
 * ../stubs/data.json. Each UI test signs in and syncs chosen days of December 2026 through
 * AppHost, then drives the screens. The drawer opens the day list, and tapping a day expands its
 * dispatches. A dispatch shows its distributor and provider groups in two tabs, a group starts the
 * orders screen, and an order row starts the detail screen. The helpers flatten each row into a "
 * | "-joined string, so a whole screen is compared as one list. The last two tests call the
 * store's grouping methods directly.
 */
package com.zalmerel.distribution.center

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.zalmerel.distribution.center.common.Utils
import com.zalmerel.distribution.center.persistence.domain.DDispatchGroup
import com.zalmerel.distribution.center.persistence.domain.DDispatchItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubs.StubServer
import java.io.File
import java.util.GregorianCalendar

/** J8-J11, J14: dispatches by day, deleting one, a dispatch by group, its orders and details, a product's orders; the grouping behind them. */
@RunWith(RobolectricTestRunner::class)
class DispatchTest {
    /**
     * The server starts when the instance is built. JUnit builds a fresh instance for each test,
     * so each test gets its own server, which stop() shuts down afterwards.
     */
    private val server = StubServer(8089, File("../stubs/data.json")).start()

    @After
    fun stop() = server.stop()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Joins the given views' texts in order with " | ", the format that every expected row string
     * below uses.
     */
    private fun View.texts(vararg ids: Int) = ids.joinToString(" | ") { text(it) }

    /** The rows of a list once it has some, laid out so that each has a holder. */
    private fun rows(root: View, id: Int): List<View> {
        val list = root.findViewById<RecyclerView>(id)
        // Rows load asynchronously, so this waits until the adapter reports at least one item.
        AppHost.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // The width is fixed at exactly 1080. A height spec of 0 is MeasureSpec.UNSPECIFIED, so
        // the list is not limited by a parent height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        // The list is laid out at least 4000 px tall so every row of these short lists gets bound.
        // findViewHolderForAdapterPosition returns null for rows outside the laid-out area, and
        // the !! below would then fail.
        list.layout(0, 0, 1080, list.measuredHeight.coerceAtLeast(4000))
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun Activity.rows(id: Int) = rows(window.decorView, id)

    /**
     * Signs in, then syncs each given day of December 2026 in turn. When no days are given,
     * nothing is synced here.
     */
    private fun synced(vararg days: Int) = (AppHost.signIn() as MainActivity).also { main ->
        days.forEach { AppHost.sync(main, 2026, 12, it) }
    }

    private fun drawer(main: MainActivity, item: Int) {
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        // The condition never holds, so the call serves only as a timed pause that lets the
        // navigation take effect.
        AppHost.waitFor(300) { false }
    }

    private fun search(activity: Activity, text: String) {
        (activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.item_search).actionView as SearchView).setQuery(text, false)
        // This pause gives the search filter time to apply before the rows are read.
        AppHost.waitFor(500) { false }
    }

    /**
     * Starts whatever activity the last UI action asked for, as recorded by the shadow
     * application.
     */
    private fun next() = AppHost.start(shadowOf(AppHost.app).nextStartedActivity)

    private fun accept(dialog: AlertDialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.waitFor(300) { false }
    }

    /**
     * One string per day row: the date, the dispatch count, and the order totals by distributor
     * and by provider.
     */
    private fun days(main: MainActivity) = main.rows(R.id.recyclerViewDispatch).map { it.texts(R.id.textDispatch, R.id.textTotalOrders, R.id.textSubtitle2) }

    private fun groups(activity: Activity, list: Int) = activity.rows(list).map { it.texts(R.id.txtTitle, R.id.txtSubtitle) }

    /** Expands the day row and returns its dispatch rows. */
    private fun dispatchesOfDay(main: MainActivity, day: Int): List<View> {
        // Opens the day list through the drawer so the lookup below finds it.
        drawer(main, R.id.nav_my_dispatch)
        // The list is newest first: with days 14 and 15 synced, index 1 is the 14th.
        val row = main.rows(R.id.recyclerViewDispatch)[day]
        // Tapping the inner layout, not the row itself, expands the day in place. Its dispatches
        // then sit in a nested list inside this row.
        row.findViewById<View>(R.id.layoutItemView).performClick()
        return rows(row, R.id.recyclerViewDispatchItems)
    }

    /** Opens the group's orders, expands the place row and opens the order's detail. */
    private fun detail(main: MainActivity, group: Int, place: Int): Activity {
        // The main screen must already show a dispatch's groups. Clicking the row at [group]
        // starts the orders screen.
        main.rows(R.id.recyclerViewDispatch)[group].performClick()
        val orders = next()
        // [place] indexes the orders screen's rows, one per province and municipality.
        val row = orders.rows(R.id.recyclerViewOrders)[place]
        row.findViewById<View>(R.id.layoutItemView).performClick()
        // Always opens the first order under that place.
        rows(row, R.id.recyclerViewOrderItems)[0].performClick()
        return next()
    }

    /**
     * Header fields of the order detail screen, used for both groupings. The date label's wording
     * differs between them.
     */
    private val detailIds = intArrayOf(R.id.txtGroupName, R.id.txtDispatchId, R.id.txtDate, R.id.txtOrderId, R.id.txtProvince, R.id.txtMunicipality)

    @Test
    fun daysOfDispatchesAndSearchBox() {
        synced(14, 15, 16)
        // A separate MainActivity is built here, rather than the one from sign-in, so that the
        // controller can recreate it.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        drawer(screen.get(), R.id.nav_my_dispatch)
        // Recreating the activity checks that the My dispatch list and its content are shown again
        // after a configuration change.
        screen.recreate()
        val main = screen.get()
        // Days come newest first. Each row's counts are the day's orders by distributor and by
        // provider.
        assertEquals(listOf(
            "16/12/2026 | Despachos: 1 | Órdenes Distribución: 2, Proveedor: 3",
            "15/12/2026 | Despachos: 1 | Órdenes Distribución: 4, Proveedor: 5",
            "14/12/2026 | Despachos: 1 | Órdenes Distribución: 4, Proveedor: 8"), days(main))
        // The query matches a dispatch ID, which leaves only the 15th, the day holding dispatch
        // 502.
        search(main, "502")
        assertEquals(listOf("15/12/2026 | Despachos: 1 | Órdenes Distribución: 4, Proveedor: 5"), days(main))
        // Typed text is light on the toolbar that the search colours with the accent.
        assertEquals(AppHost.app.getColor(R.color.textColorPrimaryInverse), main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.item_search).actionView!!
            .findViewById<TextView>(androidx.appcompat.R.id.search_src_text).currentTextColor)
        // A date fragment matches as well.
        search(main, "16/12")
        assertEquals(listOf("16/12/2026 | Despachos: 1 | Órdenes Distribución: 2, Proveedor: 3"), days(main))
    }

    @Test
    fun longPressDeletesOneDispatch() {
        val main = synced(14, 15)
        // Index 1 is the 14th, which holds only dispatch 501. Its subtitle has no space after
        // "Proveedor:", unlike the day rows.
        val dispatch = dispatchesOfDay(main, 1).single()
        assertEquals("Despacho ID: 501 | Órdenes Distribución: 4, Proveedor:8", dispatch.texts(R.id.txtTitle, R.id.txtSubtitle))
        // A long press asks for confirmation before anything is deleted.
        dispatch.performLongClick()
        val ask = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Deseas eliminar el despacho 501", shadowOf(ask).message.toString())
        accept(ask)
        // Deletion is asynchronous, so the test waits until only one day remains.
        AppHost.waitFor { days(main).size == 1 }
        assertEquals(listOf("15/12/2026 | Despachos: 1 | Órdenes Distribución: 4, Proveedor: 5"), days(main))
        val box = AppHost.app.box()
        // Afterwards, both order tables must hold only orders of dispatch 502. Note that their
        // properties are spelled dispatchId and dispatchID respectively.
        assertEquals(setOf(502L), (box.boxOrders().all.map { it.dispatchId } + box.boxOrderByDistributor().all.map { it.dispatchID }).toSet())
    }

    @Test
    fun dispatchByDistributorAndByProvider() {
        val main = synced(14)
        // With only the 14th synced, day 0 holds dispatch 501. Tapping it swaps the main screen's
        // list to that dispatch's groups instead of starting a new screen.
        dispatchesOfDay(main, 0)[0].performClick()
        AppHost.waitFor(300) { false }
        val root = main.window.decorView
        assertEquals("Centro de distribución: Centro Norte | # Despacho: 501", root.texts(R.id.txtDistributorCenter, R.id.txtDispatchNumber))
        val tabs = main.findViewById<TabLayout>(R.id.tabLayoutViewDispatch)
        assertEquals(listOf("Distribuidores", "Proveedores"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
        // Distributor groups show ID, name and order count. Their counts 2 + 1 + 1 give the
        // "Cantidad: 4" total, which equals the 4 distributor orders on the day row for dispatch
        // 501.
        assertEquals(listOf("ID: 31 - Distribuidora Oeste | Cantidad de órdenes: 2", "ID: 32 - Distribuidora Este | Cantidad de órdenes: 1",
            "ID: 33 - Distribuidora Centro | Cantidad de órdenes: 1"), groups(main, R.id.recyclerViewDispatch))
        assertEquals("Cantidad: 4", root.text(R.id.txtSize))
        // On this tab, the search matches the group ID.
        search(main, "32")
        assertEquals(listOf("ID: 32 - Distribuidora Este | Cantidad de órdenes: 1"), groups(main, R.id.recyclerViewDispatch))
        tabs.getTabAt(1)!!.select()
        AppHost.waitFor(300) { false }
        // Provider counts 3 + 2 + 3 give "Cantidad: 8", matching the day row's Proveedor: 8.
        assertEquals(listOf("ID: 21 - Lácteos del Valle | Cantidad de órdenes: 3", "ID: 22 - Cárnicos La Granja | Cantidad de órdenes: 2",
            "ID: 23 - Víveres El Sol | Cantidad de órdenes: 3"), groups(main, R.id.recyclerViewDispatch))
        assertEquals("Cantidad: 8", root.text(R.id.txtSize))
        // The export item is hidden while the provider tab is selected.
        assertFalse(main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_export_summary_product_dist_municipality).isVisible)
        // An upper-case query still matches "Lácteos del Valle", so the filter ignores case.
        search(main, "VALLE")
        assertEquals(listOf("ID: 21 - Lácteos del Valle | Cantidad de órdenes: 3"), groups(main, R.id.recyclerViewDispatch))
    }

    @Test
    fun ordersOfGroupsAndTheirDetail() {
        val main = synced(14)
        dispatchesOfDay(main, 0)[0].performClick()
        AppHost.waitFor(300) { false }
        // Group 0 is Distribuidora Oeste, with 2 orders.
        main.rows(R.id.recyclerViewDispatch)[0].performClick()
        val orders = next()
        assertEquals("Distribuidor: Distribuidora Oeste | Cantidad de órdenes: 2", orders.window.decorView.texts(R.id.txtGroupName, R.id.txtSize))
        // The orders screen lists one row per province and municipality, with that place's order
        // count.
        assertEquals(listOf("La Habana | Playa 1", "La Habana | Plaza de la Revolución 1"), groups(orders, R.id.recyclerViewOrders))
        // The query 102 keeps only the place that holds order 100102.
        search(orders, "102")
        assertEquals(listOf("La Habana | Plaza de la Revolución 1"), groups(orders, R.id.recyclerViewOrders))
        // The main screen still shows the groups: group 0, place 1 (Plaza de la Revolución) opens
        // the detail of order 100102.
        val byDistributor = detail(main, 0, 1)
        assertEquals("Distribuidor: Distribuidora Oeste | Despacho #: 501 | Fecha de distribución: 14/12/2026 | Orden #: 100102 | Provincia: La Habana | " +
            "Municipio: Plaza de la Revolución", byDistributor.window.decorView.texts(*detailIds))
        // Product row fields. The last one names the item's provider.
        val products = intArrayOf(R.id.txtProductName, R.id.txtProductCode, R.id.txtProductQuantity, R.id.txtProductId, R.id.txtProductByProvider)
        // Order 100102 holds items from two providers, 21 and 23, and the distributor view lists
        // both.
        assertEquals(listOf("Yogur natural 1 L | Código: 7501002 | Cantidad: 3 | ID: 402 | Proveedor: 21 - Lácteos del Valle",
            "Aceite de soya 1 L | Código: 7503002 | Cantidad: 2 | ID: 406 | Proveedor: 23 - Víveres El Sol"),
            byDistributor.rows(R.id.recyclerViewProducts).map { it.texts(*products) })
        main.findViewById<TabLayout>(R.id.tabLayoutViewDispatch).getTabAt(1)!!.select()
        AppHost.waitFor(300) { false }
        // Group 2 is provider 23, Víveres El Sol. Its place 0 is Artemisa, Bauta, which is order
        // 100103, and here the date label reads "Fecha de despacho".
        val byProvider = detail(main, 2, 0)
        assertEquals("Proveedor: Víveres El Sol | Despacho #: 501 | Fecha de despacho: 14/12/2026 | Orden #: 100103 | Provincia: Artemisa | Municipio: Bauta",
            byProvider.window.decorView.texts(*detailIds))
        // Only this provider's item is listed, and its provider field is hidden, so only the first
        // four fields are compared.
        val product = byProvider.rows(R.id.recyclerViewProducts).single()
        assertEquals("Arroz 5 kg | Código: 7503001 | Cantidad: 2 | ID: 405", product.texts(*products.copyOf(4)))
        assertEquals(View.GONE, product.findViewById<View>(R.id.txtProductByProvider).visibility)
    }

    @Test
    fun productSearchFindsItsOrders() {
        // Nothing is synced here, so the first search runs with no dispatch chosen.
        val main = synced()
        // Opens the product search sheet from the drawer and returns its view. Each call looks the
        // sheet up again by tag.
        fun sheet(): View {
            drawer(main, R.id.nav_search_product)
            return main.supportFragmentManager.findFragmentByTag("SearchBottomSheet")!!.requireView()
        }
        // Opens the dispatch picker, taps entry [item] when one is given, and confirms. With null,
        // it confirms without choosing anything.
        fun pick(root: View, item: Int?) {
            root.findViewById<View>(R.id.lytSpinnerDispatch).performClick()
            val picker = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            item?.let { shadowOf(picker).clickOnItem(it) }
            accept(picker)
        }
        var root = sheet()
        val edit = root.findViewById<EditText>(R.id.editSearchProduct)
        pick(root, null)
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Searching with no dispatch chosen is refused with a toast.
        assertEquals("Selecciona el despacho.", ShadowToast.getTextOfLatestToast())
        (main.supportFragmentManager.findFragmentByTag("SearchBottomSheet") as DialogFragment).dismiss()
        // The sheet is dismissed before syncing, so it is opened anew once both days are in the
        // store.
        AppHost.sync(main, 2026, 12, 14)
        AppHost.sync(main, 2026, 12, 15)
        root = sheet()
        // Entry 1 of the picker is dispatch 501, as the label check shows.
        pick(root, 1)
        assertEquals("Despacho ID: 501", root.text(R.id.textSpinnerDispatch))
        val text = root.findViewById<EditText>(R.id.editSearchProduct)
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A dispatch is chosen but the query is empty, so a different toast appears.
        assertEquals("Introduce el ID o nombre del producto.", ShadowToast.getTextOfLatestToast())
        // Code 7503001 belongs to "Arroz 5 kg". The result rows reuse the product row's ids to
        // show order, place and quantity.
        text.setText("7503001")
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val found = rows(root, R.id.recyclerViewSearchProduct)
        // Two orders of dispatch 501 hold the product, and 100103 is listed before 100101.
        assertEquals(listOf("Orden #: 100103 | Artemisa, Bauta | Cantidad: 2", "Orden #: 100101 | La Habana, Playa | Cantidad: 1"),
            found.map { it.texts(R.id.txtProductName, R.id.txtProductCode, R.id.txtProductQuantity) })
        // The second result opens the detail of order 100101 in the distributor grouping.
        found[1].performClick()
        val order = next()
        assertEquals("Distribuidor: Distribuidora Oeste | Despacho #: 501 | Fecha de distribución: 14/12/2026 | Orden #: 100101 | Provincia: La Habana | Municipio: Playa",
            order.window.decorView.texts(*detailIds))
        // The incidences item passes the dispatch and order IDs as Long extras. They are read from
        // the intent without starting that screen.
        shadowOf(order).clickMenuItem(R.id.action_view_incidences)
        val incidences = shadowOf(AppHost.app).nextStartedActivity.extras!!
        assertEquals(501L to 100101L, incidences.getLong("DISPATCH_ID") to incidences.getLong("ORDER_ID"))
        text.setText("")
        // Clearing the query removes the adapter entirely rather than emptying it.
        assertNull(root.findViewById<RecyclerView>(R.id.recyclerViewSearchProduct).adapter)
    }

    @Test
    fun dispatchesOfOneDayShareItsGroup() {
        synced(14, 15, 16)
        val box = AppHost.app.box()
        // Moves every order of dispatch 502 to 14 December so it shares the 14th with 501.
        // GregorianCalendar months are zero-based, so 11 is December.
        box.boxOrders().put(box.boxOrders().all.filter { it.dispatchId == 502L }.onEach { it.dateDeliveryProvider = GregorianCalendar(2026, 11, 14, 17, 30).time })
        val days = box.dispatchGroup(1)
        // Reads the day of month of each group's date.
        val dayNumbers = { groups: List<DDispatchGroup> -> groups.map { GregorianCalendar().apply { time = it.date!! }.get(GregorianCalendar.DAY_OF_MONTH) } }
        // Newest day first: the 16th holds 503, and the 14th now holds 501 and 502. Each dispatch
        // carries its distributor and provider order counts, the same counts the day rows show.
        assertEquals(listOf(listOf(DDispatchItem(503, 2, 3)), listOf(DDispatchItem(501, 4, 8), DDispatchItem(502, 4, 5))), days.map { it.dispatches })
        assertEquals(listOf(16, 14), dayNumbers(days))
        // The sort preference 0 lists the oldest day first.
        AppHost.app.getSharedPreferences(AppHost.app.packageName + "_preferences", 0).edit().putInt(Utils.SORT_DISPATCH, 0).commit()
        assertEquals(listOf(14, 16), dayNumbers(box.dispatchGroup(1)))
    }

    @Test
    fun groupsByDistributorProviderAndPlace() {
        synced(14, 15)
        val box = AppHost.app.box()
        // For dispatch 502, each distributor group lists its ID and order IDs, and each order
        // appears under one distributor.
        assertEquals(listOf(31L to listOf(100203L), 32L to listOf(100201L, 100204L), 33L to listOf(100202L)),
            box.getDistributorGroup(1, 502).map { it.id to it.ordersId })
        // Provider groups can share an order. 100202 appears under 21 and 22, and 100201 under 22
        // and 23.
        assertEquals(listOf(21L to listOf(100202L), 22L to listOf(100201L, 100202L), 23L to listOf(100201L, 100203L)),
            box.getProviderGroup(1, 502).map { it.id to it.ordersId })
        // Order IDs from both dispatches are grouped by province and municipality, whatever their
        // input order. Within a place they come out ascending, so 100101 and 100203 share Playa.
        assertEquals(listOf(Triple("La Habana", "Playa", listOf(100101L, 100203L)), Triple("Mayabeque", "Güines", listOf(100204L))),
            box.getGroupOrdersByDistributor(1, mutableListOf(100204L, 100203L, 100101L)).map { Triple(it.province, it.municipality, it.orders.map { o -> o.orderId }) })
        // With provider 23, order 100104 lands in no group, while the other three are grouped by
        // place.
        assertEquals(listOf(Triple("La Habana", "Playa", listOf(100101L, 100203L)), Triple("La Habana", "Plaza de la Revolución", listOf(100102L))),
            box.getGroupOrdersProvider(1, mutableListOf(100101L, 100102L, 100203L, 100104L), 23)
                .map { Triple(it.province, it.municipality, it.orders.map { o -> o.orderId }) })
    }
}
