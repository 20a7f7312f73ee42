/*
 * Robolectric tests of the incidences screens, which load their data from the stub server on port
 * 8089. Each test signs in and usually syncs days of December 2026. It then reaches
 * ViewIncidencesActivity from the drawer, directly by intent, or from an order's detail screen.
 * Screens are read as a depth-first list of every TextView's text. Before asserting, each test
 * waits for a text that only the loaded data shows, so the assertions do not run ahead of the
 * request. The last test stops the server partway through to reach the connection message.
 */
package com.zalmerel.distribution.center

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.navigation.NavigationView
import com.zalmerel.distribution.center.common.Utils
import com.zalmerel.distribution.center.ui.dispatch.OrderDetailActivity
import com.zalmerel.distribution.center.ui.report.FilterIncidencesBottomSheet
import com.zalmerel.distribution.center.ui.report.ViewIncidencesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubs.StubServer
import java.io.File

/** J15: a dispatch's and an order's incidences from the stub incidences server, and the screen's messages. */
@RunWith(RobolectricTestRunner::class)
class IncidencesTest {
    /**
     * A fresh instance per test gives each test its own server.
     * messagesForNoIncidencesAndNoConnection stops it before the test ends.
     */
    private var server = StubServer(8089, File("../stubs/data.json")).start()

    @After
    fun stop() = server.stop()

    /** Every TextView's text under [view], depth first. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Waits until the screen shows [text] and returns all it shows. */
    private fun shown(screen: Activity, text: String): List<String> {
        // Loading is asynchronous, so this waits for the marker text and then reads the whole
        // screen again.
        AppHost.waitFor { text in texts(screen.window.decorView) }
        return texts(screen.window.decorView)
    }

    /**
     * Starts the activity that the last action asked for, as recorded by the shadow application.
     */
    private fun started() = AppHost.start(shadowOf(AppHost.app).nextStartedActivity)

    @Test
    fun dispatchPickedFromDrawerShowsProvidersAndProducts() {
        val main = AppHost.signIn() as MainActivity
        AppHost.sync(main, 2026, 12, 14)
        // The drawer item starts the incidences screen, which then shows a dispatch picker.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_incidences, 0)
        val screen = started()
        val picker = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Only the 14th is synced, so the picker's first entry is dispatch 501.
        assertEquals("501", picker.listView.adapter.getItem(0))
        // Picking the entry and confirming loads that dispatch's incidences.
        picker.listView.performItemClick(null, 0, 0)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val shown = shown(screen, "Proveedor: Víveres El Sol")
        assertTrue("Incidencias despacho: 501" in shown)
        // Results are grouped by provider, each with its products and incidence counts. Víveres El
        // Sol has two products: 406 with 2 incidences and 405 with 1.
        assertEquals(listOf("Proveedor: Cárnicos La Granja", "Producto: 403 - Picadillo de res 1 kg", "Cantidad Incidencias: 1",
            "Proveedor: Lácteos del Valle", "Producto: 402 - Yogur natural 1 L", "Cantidad Incidencias: 1",
            "Proveedor: Víveres El Sol", "Producto: 406 - Aceite de soya 1 L", "Cantidad Incidencias: 2", "Producto: 405 - Arroz 5 kg", "Cantidad Incidencias: 1"),
            shown.filter { it.startsWith("Proveedor") || it.startsWith("Producto") || it.startsWith("Cantidad") })
    }

    @Test
    fun filterItemPicksDispatchDistributorAndOrder() {
        val main = AppHost.signIn() as MainActivity
        AppHost.sync(main, 2026, 12, 14)
        AppHost.sync(main, 2026, 12, 15)
        // The screen opens straight on dispatch 501. Both days are synced, so the filter pickers
        // can offer 501 and 502.
        val screen = AppHost.start(Intent(AppHost.app, ViewIncidencesActivity::class.java).putExtra(ViewIncidencesActivity.DISPATCH_ID, 501L)) as ViewIncidencesActivity
        shown(screen, "Proveedor: Víveres El Sol")
        /** Taps the filter item, picks the named entry of each spinner in turn and searches. */
        fun filter(vararg picks: Pair<Int, String>) {
            shadowOf(screen).clickMenuItem(R.id.action_filter)
            AppHost.waitFor(300) { false }
            val sheet = (screen.supportFragmentManager.findFragmentByTag(FilterIncidencesBottomSheet.TAG) as DialogFragment).requireDialog()
            picks.forEach { (spinner, entry) ->
                sheet.findViewById<View>(spinner).performClick()
                val picker = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
                // Finds the entry by its text. first throws if the picker lacks that entry, which
                // fails the test.
                picker.listView.performItemClick(null, (0 until picker.listView.adapter.count).first { picker.listView.adapter.getItem(it) == entry }, 0)
                picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                AppHost.waitFor(300) { false }
            }
            sheet.findViewById<View>(R.id.btnSearchIncidences).performClick()
        }
        // Searching with nothing picked is refused with a toast.
        filter()
        assertEquals("Requiere que seleccione un despacho.", ShadowToast.getTextOfLatestToast())
        (screen.supportFragmentManager.findFragmentByTag(FilterIncidencesBottomSheet.TAG) as DialogFragment).dismiss()
        // Picking only dispatch 502 switches the screen to that dispatch.
        filter(R.id.lytSpinnerDispatch to "502")
        // Keeps only the heading line and the product lines.
        val listed = { texts(screen.window.decorView).filter { it.startsWith("Incidencias ") || it.startsWith("Producto") } }
        val dispatch502 = listOf("Incidencias despacho: 502", "Producto: 403 - Picadillo de res 1 kg")
        AppHost.waitFor { listed() == dispatch502 }
        assertEquals(dispatch502, listed())
        // Pulling to refresh reruns the picked dispatch, not the one the screen was opened with.
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(screen.findViewById(R.id.swipeRefreshIncidences)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Pauses for the reload started by the refresh. The list must still show dispatch 502.
        AppHost.waitFor(1000) { false }
        assertEquals(dispatch502, listed())
        // Narrowing to dispatch 501, distributor Distribuidora Oeste and order 100102 leaves only
        // that order's two products.
        filter(R.id.lytSpinnerDispatch to "501", R.id.lytSpinnerDistributor to "Distribuidora Oeste", R.id.lytSpinnerOrder to "100102")
        val order100102 = listOf("Incidencias despacho: 501", "Producto: 402 - Yogur natural 1 L", "Producto: 406 - Aceite de soya 1 L")
        AppHost.waitFor { listed() == order100102 }
        assertEquals(order100102, listed())
    }

    @Test
    fun orderDetailShowsTheOrdersItems() {
        val main = AppHost.signIn() as MainActivity
        AppHost.sync(main, 2026, 12, 14)
        // The detail screen is given the stored entity's id, not the order number, together with
        // the grouping type and the dispatch.
        val order = AppHost.app.box().boxOrderByDistributor().all.first { it.orderId == 100102L }
        val detail = AppHost.start(Intent(AppHost.app, OrderDetailActivity::class.java)
            .putExtras(bundleOf("id" to order.id, "type" to Utils.DISTRIBUTOR, "dispatchId" to 501L)))
        AppHost.waitFor(500) { false }
        // The incidences item starts the order incidences screen, which is read once the
        // reporter's name shows.
        shadowOf(detail).clickMenuItem(R.id.action_view_incidences)
        val shown = shown(started(), "Reportado por: Pedro Díaz")
        // In the order view, items are numbered and each one carries its problem.
        assertTrue(shown.containsAll(listOf("Incidencias de una orden:", "Orden: 100102", "1. Producto: 402 - Yogur natural 1 L",
            "2. Producto: 406 - Aceite de soya 1 L", "Problema: Producto dañado en el traslado")))
    }

    @Test
    fun messagesForNoIncidencesAndNoConnection() {
        AppHost.signIn()
        // Dispatch 503 has no incidences on the server, so the empty message shows.
        val intent = Intent(AppHost.app, ViewIncidencesActivity::class.java).putExtra(ViewIncidencesActivity.DISPATCH_ID, 503L)
        assertTrue("No hay incidencias asociadas a este despacho" in shown(AppHost.start(intent), "No hay incidencias asociadas a este despacho"))
        // With the server stopped, the same screen for 501 shows the connection message. putExtra
        // replaces the ID in the reused intent.
        server.stop()
        val offline = "Tu conexión a internet esta presentando problemas."
        assertTrue(offline in shown(AppHost.start(intent.putExtra(ViewIncidencesActivity.DISPATCH_ID, 501L)), offline))
    }
}
