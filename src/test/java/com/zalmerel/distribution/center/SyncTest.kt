/*
 * Syncs a day through the home screen against a stub server and checks what lands in the app's
 * boxes and on screen. The other tests cover failed syncs, paging, missing optional fields and
 * removing a day. Tests that need other data stop the field's server, write a changed copy of
 * data.json and start a new server on the same port. The @After stop then always stops whichever
 * server is current. Order-status lookup and order search go through drawer forms filled by
 * form().
 */
package com.zalmerel.distribution.center

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zalmerel.distribution.center.common.SyncStatus
import com.zalmerel.distribution.center.common.Utils
import com.zalmerel.distribution.center.logic.task.RemoveByRangeDateTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubs.StubServer
import java.io.File
import java.util.GregorianCalendar

/** J4-J7: a day's sync into the home screen, the order-status lookup and the local order search. */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    /**
     * A var, so that a test can swap in a server serving other data.
     */
    private var server = StubServer(8089, File("../stubs/data.json")).start()

    @After
    fun stop() = server.stop()

    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    private fun shadowMessage(d: AlertDialog) = shadowOf(d).message.toString()

    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()

    /** Opens a drawer item, types the number into the form it shows and accepts it. */
    private fun form(main: MainActivity, item: Int, number: String) {
        // The drawer item shows an AlertDialog with an EditText of id input; the number is typed
        // there and accepted.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        dialog().findViewById<EditText>(R.id.input).setText(number)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.waitFor(300) { false }
    }

    @Test
    fun syncedDayShowsOnHome() {
        val main = AppHost.signIn() as MainActivity
        AppHost.sync(main, 2026, 12, 14)
        assertEquals("1", text(main, R.id.txtDispatchNumber))
        assertTrue(text(main, R.id.txtLastSync).startsWith("Última sincronización: "))
        val box = AppHost.app.box()
        // Day 14 gives 4 distributor rows, and every row in both boxes must have status SYNC after
        // the sync.
        assertEquals(4, box.boxOrderByDistributor().count())
        assertTrue(box.boxOrders().all.all { it.syncStatus == SyncStatus.SYNC })
        assertTrue(box.boxOrderByDistributor().all.all { it.syncStatus == SyncStatus.SYNC })
    }

    @Test
    fun dayWithoutOrdersShowsNotice() {
        val main = AppHost.signIn() as MainActivity
        AppHost.sync(main, 2026, 12, 20)
        // All shown dialogs are searched, not only the latest, because the notice may not be the
        // last dialog shown.
        assertTrue(ShadowAlertDialog.getShownDialogs().filterIsInstance<AlertDialog>().any { shadowMessage(it).endsWith("Fecha: 20/12/2026") })
        assertEquals("0", text(main, R.id.txtDispatchNumber))
    }

    @Test
    fun failedSyncOffersRetryAndCancelRemovesTheDay() {
        val main = AppHost.signIn() as MainActivity
        AppHost.sync(main, 2026, 12, 14)
        server.stop()
        // With the server stopped, this second sync of the same day fails and shows the retry
        // dialog.
        AppHost.sync(main, 2026, 12, 14)
        assertEquals("Informacion", shadowOf(dialog()).title.toString())
        // The buttons' labels show in the accent colour on the white dialog.
        assertEquals(AppHost.app.getColor(R.color.colorAccent), dialog().getButton(DialogInterface.BUTTON_POSITIVE).currentTextColor)
        // The negative button cancels, which removes the day's orders. The wait ends once the
        // order box is empty.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppHost.waitFor { AppHost.app.box().boxOrders().count() == 0L }
        assertEquals(0L, AppHost.app.box().boxOrderByDistributor().count())
        // A new server is started so that the @After stop has a running server to stop.
        server = StubServer(8089, File("../stubs/data.json")).start()
    }

    @Test
    fun pagesContinueAtExactlyThousand() {
        val data = Gson().fromJson(File("../stubs/data.json").readText(), JsonObject::class.java)
        val order = data.getAsJsonArray("orders")[0].asJsonObject
        data.add("orders", com.google.gson.JsonArray().apply {
            // 1000 copies of the first order get the ids 200000 to 200999. All must be stored once
            // each: 1000 distributor rows and 1000 distinct order ids.
            repeat(1000) { i -> add(order.deepCopy().apply { addProperty("id_transaction", 200000 + i) }) }
        })
        val file = File("paging.json").apply { writeText(data.toString()) }
        server.stop()
        server = StubServer(8089, file).start()
        val main = AppHost.signIn() as MainActivity
        AppHost.sync(main, 2026, 12, 14)
        val box = AppHost.app.box()
        assertEquals(1000L, box.boxOrderByDistributor().count())
        assertEquals(1000, box.boxOrders().all.map { it.orderId }.distinct().size)
        assertTrue(box.boxOrderByDistributor().all.all { it.syncStatus == SyncStatus.SYNC })
    }

    @Test
    fun orderWithoutProvinceOrBarcodeIsStoredWhole() {
        val data = Gson().fromJson(File("../stubs/data.json").readText(), JsonObject::class.java)
        val order = data.getAsJsonArray("orders")[0].asJsonObject
        // The province is removed from the address and the code from every product, to check that
        // an order still syncs without them.
        order.getAsJsonObject("delivery_address").remove("province")
        order.getAsJsonArray("products").forEach { it.asJsonObject.remove("code") }
        server.stop()
        server = StubServer(8089, File("optional.json").apply { writeText(data.toString()) }).start()
        val main = AppHost.signIn() as MainActivity
        AppHost.sync(main, 2026, 12, 14)
        val box = AppHost.app.box()
        val byProvider = box.boxOrders().all.filter { it.orderId == 100101L }
        // Order 100101 is stored as three rows in boxOrders. Each row has municipality Playa and
        // one product with a blank barcode, while the distributor row keeps all three products.
        assertEquals(listOf("Playa" to listOf(""), "Playa" to listOf(""), "Playa" to listOf("")),
            byProvider.map { it.deliveryAddressMunicipality to it.products.map { p -> p.barCode } })
        assertEquals(3, box.boxOrderByDistributor().all.single { it.orderId == 100101L }.products.size)
    }

    @Test
    fun removeByRangeKeepsOtherDays() {
        val main = AppHost.signIn() as MainActivity
        AppHost.sync(main, 2026, 12, 14)
        AppHost.sync(main, 2026, 12, 15)
        val box = AppHost.app.box()
        // GregorianCalendar months count from 0, so 11 is December and the day is 15/12/2026.
        val day = Utils.startDate(GregorianCalendar(2026, 11, 15).time)
        var done = false
        // The task removes everything from the start to the end of the 15th, and its callback sets
        // done.
        RemoveByRangeDateTask(box, day, Utils.endDate(day), 1, main.viewPrinter) { done = true }.execute()
        AppHost.waitFor { done }
        // Only dispatch 501 of the 14th remains in both boxes.
        assertEquals(setOf(501L), box.boxOrders().all.map { it.dispatchId }.toSet())
        assertEquals(setOf(501L), box.boxOrderByDistributor().all.map { it.dispatchID }.toSet())
    }

    @Test
    fun orderStatusIsAppliedWithoutSyncDialog() {
        val main = AppHost.signIn() as MainActivity
        AppHost.sync(main, 2026, 12, 15)
        val box = AppHost.app.box()
        // Every statusId is set to -1, so the status applied by the lookup stands out.
        box.boxOrders().put(box.boxOrders().all.onEach { it.statusId = -1 })
        // An empty number only gives a toast and runs no lookup.
        form(main, R.id.nav_order_status, "")
        assertEquals("Debes ingresar el # orden.", ShadowToast.getTextOfLatestToast())
        form(main, R.id.nav_order_status, "100201")
        AppHost.waitFor { shadowMessage(dialog()).startsWith("Orden: 100201") }
        assertEquals("Orden: 100201\nEstado: Confirmed", shadowMessage(dialog()))
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.waitFor(500) { false }
        // No dialog titled "Informacion" appears: the status is applied without the sync dialog.
        assertTrue(ShadowAlertDialog.getShownDialogs().filterIsInstance<AlertDialog>().none { shadowOf(it).title == "Informacion" })
        // Every row of order 100201 carries status 3 after the lookup.
        assertEquals(listOf(3L), box.boxOrders().all.filter { it.orderId == 100201L }.map { it.statusId }.distinct())
    }

    @Test
    fun statusTwoRemovesTheOrder() {
        val main = AppHost.signIn() as MainActivity
        AppHost.sync(main, 2026, 12, 15)
        val box = AppHost.app.box()
        // Status 2 removes the order from the box, so a search for it then returns null.
        box.upOrderStatus(100202, 2)
        assertTrue(box.boxOrders().all.none { it.orderId == 100202L })
        assertNull(box.searchOrder(100202))
    }

    @Test
    fun searchedOrderOpensItsDetail() {
        val main = AppHost.signIn() as MainActivity
        AppHost.sync(main, 2026, 12, 14)
        form(main, R.id.nav_search_order, "")
        assertEquals("Debes ingresar el # orden.", ShadowToast.getTextOfLatestToast())
        form(main, R.id.nav_search_order, "100101")
        assertTrue(shadowMessage(dialog()).startsWith("Orden #: 100101\nDespacho #: 501"))
        // Accepting the search result opens the order's detail, whose header shows the order
        // number.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.waitFor(500) { false }
        assertEquals("Orden #: 100101", text(main, R.id.txtOrderId))
    }
}
