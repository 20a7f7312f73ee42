/*
 * Drives the report screens of one synced dispatch from start to finish against a stub server,
 * then checks the PDFs the app writes. Each test signs in, syncs 14/12/2026 and opens dispatch
 * 501. It then picks a report from a menu, answers yes to the export question and waits for the
 * result dialog whose message begins "Ruta: ". The files are read back from external storage with
 * iText, and their text is compared line by line. Some tests also follow "Mostrar" to the viewer
 * intent or to the screen that lists the exported files.
 */
package com.zalmerel.distribution.center

import android.app.AlertDialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import com.zalmerel.distribution.center.ui.report.ReportActivity
import com.zalmerel.distribution.center.view.widget.ProgressBarDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import stubs.StubServer
import java.io.File

/** J12, J13, J20: the PDF reports of dispatch 501 (14/12/2026), the list of exported files and the paper settings. */
@RunWith(RobolectricTestRunner::class)
class ReportTest {
    /**
     * The server starts when the field is initialised, so it is already running when any test body
     * begins. JUnit builds a new instance for each test, so every test gets its own server on port
     * 8089, and stop() must free that port before the next test.
     */
    private val server = StubServer(8089, File("../stubs/data.json")).start()

    @After
    fun stop() = server.stop()

    /**
     * The helpers below always act on the most recently shown AlertDialog, so they depend on the
     * previous step having opened the dialog that is meant.
     */
    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    private fun message() = shadowOf(dialog()).message.toString()

    /**
     * Every path passed in is relative to the folder of center "Centro Norte" and dispatch 501
     * under external storage, which is where the synced data puts the exports.
     */
    private fun file(path: String) = File(Environment.getExternalStorageDirectory(), "CentroDistribucion/Centro Norte/501/$path")

    /**
     * The text of all pages is joined with a newline between pages, so assertLines sees the lines
     * of every page. A missing file makes PdfReader throw, which fails the test.
     */
    private fun pdf(path: String) = PdfReader(file(path).path).let { r ->
        (1..r.numberOfPages).joinToString("\n") { PdfTextExtractor.getTextFromPage(r, it) }
    }

    /**
     * Each expected string must equal a whole line exactly, spacing included; appearing inside a
     * longer line is not enough. The missing line becomes the assertion message.
     */
    private fun assertLines(text: String, vararg lines: String) = lines.forEach { assertTrue(it, text.lines().contains(it)) }

    /** Signs in, syncs 14/12/2026 and opens dispatch 501 as DispatchFragment does. */
    private fun dispatch(): MainActivity {
        val main = AppHost.signIn() as MainActivity
        AppHost.sync(main, 2026, 12, 14)
        Navigation.findNavController(main, R.id.nav_host_fragment).navigate(R.id.nav_dispatch_view, bundleOf("dispatchId" to 501L))
        // The condition never holds, so the wait only gives the navigation and its loading the
        // full 300 ms to run.
        AppHost.waitFor(300) { false }
        return main
    }

    private fun tab(main: MainActivity, position: Int) {
        // The tests rely on tab 0 exporting per distributor and tab 1 per provider: the same menu
        // item writes into Distribuidores before the switch and into Proveedores after it.
        main.findViewById<TabLayout>(R.id.tabLayoutViewDispatch).getTabAt(position)!!.select()
        AppHost.waitFor(300) { false }
    }

    /** Opens the ReportActivity the app asked for and exports from its toolbar. */
    private fun export(): ReportActivity {
        // nextStartedActivity takes the intent the export menu asked for, so it has to be the
        // first one read after that click.
        val report = AppHost.start(shadowOf(AppHost.app).nextStartedActivity) as ReportActivity
        shadowOf(report).clickMenuItem(R.id.action_export)
        confirm()
        return report
    }

    /** Answers yes to the question and waits for the result dialog. */
    private fun confirm() {
        // The export runs in the background, so up to 20 s are allowed. The assertion both waits
        // for the result message and fails the test if it never appears.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppHost.waitFor(20000) { message().startsWith("Ruta: ") })
    }

    /** Taps "Mostrar" on the result dialog and returns what the app started. */
    private fun show(): Intent {
        // On the result dialog the negative button is "Mostrar".
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppHost.waitFor(300) { false }
        return shadowOf(AppHost.app).nextStartedActivity
    }

    /** A PDF viewer the package manager lists. */
    private fun installViewer() {
        val viewer = ComponentName("test.viewer", "test.viewer.Pdf")
        // Without an activity that handles ACTION_VIEW for application/pdf, the view intent would
        // have nothing to resolve to. Registering one lets "Mostrar" open the file.
        shadowOf(AppHost.app.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(AppHost.app.packageManager).addIntentFilterForActivity(viewer,
            IntentFilter(Intent.ACTION_VIEW, "application/pdf").apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    private fun assertViews(intent: Intent, path: String) {
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/pdf", intent.type)
        // The file provider's "center" root is followed by the center and dispatch folders. The
        // space in the center name is encoded as %20.
        assertEquals("content://com.zalmerel.distribution.center.provider/center/Centro%20Norte/501/$path", intent.dataString)
    }

    @Test
    fun ordersSummaryByDistributorAndByProvider() {
        val main = dispatch()
        shadowOf(main).clickMenuItem(R.id.item_export_all_orders)
        export()
        // The distributor tab writes one file per distributor, and the progress dialog's last
        // state counts 3 of 3 documents.
        assertEquals("Documentos: 3 de  3", ShadowDialog.getShownDialogs().filterIsInstance<ProgressBarDialog>().last()
            .findViewById<TextView>(R.id.txtProgressSubTitle).text.toString())
        // The file for distributor 31 holds a header with the date and dispatch number, its
        // numbered orders, and then its products grouped under each provider.
        assertLines(pdf("Resumen_de_ordenes/Distribuidores/31-Distribuidora_Oeste.pdf"), "RESUMEN DE ÓRDENES.", "Fecha: 14/12/2026",
            "# Despacho: 501", "Distribuidor: Distribuidora Oeste", "1 100101 La Habana Playa", "2 100102 La Habana Plaza de la Revolución",
            "Proveedor: ID: 22, Cárnicos La Granja", "1 7502001 Picadillo de res 1 kg 1", "1 7503002 Aceite de soya 1 L 2")
        tab(main, 1)
        shadowOf(main).clickMenuItem(R.id.item_export_all_orders)
        // Only this second export's ReportActivity is kept, so the preview below belongs to the
        // provider report.
        val report = export()
        assertLines(pdf("Resumen_de_ordenes/Proveedores/21-Lácteos_del_Valle.pdf"), "Proveedor: Lácteos del Valle",
            "3 100104 Mayabeque San José de las Lajas", "Orden de Venta: 100102 La Habana, Plaza de la Revolución", "1 7501002 Yogur natural 1 L 3")
        // The preview of the first provider lists its orders with municipality and province.
        val group = report.findViewById<RecyclerView>(R.id.recyclerViewReport).getChildAt(0)
        // Expanding the first group and tapping its summary button fills the nested list. The
        // location shows municipality first, then province, both in capitals.
        group.findViewById<View>(R.id.layoutItemView).performClick()
        group.findViewById<View>(R.id.btnShowSummary).performClick()
        AppHost.waitFor(300) { false }
        assertEquals("PLAYA, LA HABANA", group.findViewById<RecyclerView>(R.id.recyclerViewSummaryItems).getChildAt(0)
            .findViewById<TextView>(R.id.textProvinceMunicipality).text.toString())
    }

    @Test
    fun productSummaryByDistributorAndOneProvider() {
        val main = dispatch()
        shadowOf(main).clickMenuItem(R.id.item_export_all_summary_product)
        export()
        // Product lines give the row number, code, provider id, name and quantity. Row 5 belongs
        // to provider 23, so the numbering runs over all providers of the distributor.
        assertLines(pdf("Resumen_de_productos/Distribuidores/31-Distribuidora_Oeste.pdf"), "DESPACHO / TRASLADO DE MERCANCÍA.",
            "Destino: Centro de Consolidación Centro Norte", "Distribuidor: Distribuidora Oeste", "1 7501001 21 Leche en polvo 1 kg 2",
            "2 7501002 21 Yogur natural 1 L 3", "5 7503002 23 Aceite de soya 1 L 2")
        // The menu of the third provider's row exports that provider only.
        tab(main, 1)
        // The third row (index 2) of the provider tab opens a popup menu. Its click listener is
        // called directly with the single-provider export item.
        main.findViewById<RecyclerView>(R.id.recyclerViewDispatch).getChildAt(2).findViewById<View>(R.id.btnOption).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.action_export_summary_product))
        export()
        // Only the chosen provider's file is in the folder, so list() holds exactly one name. A
        // missing folder makes list() return null, and the !! fails.
        assertEquals(listOf("23-Víveres_El_Sol.pdf"), file("Resumen_de_productos/Proveedores").list()!!.toList())
        assertLines(pdf("Resumen_de_productos/Proveedores/23-Víveres_El_Sol.pdf"), "Proveedor: Víveres El Sol", "ID: 23",
            "1 7503002 Aceite de soya 1 L 2", "2 7503001 Arroz 5 kg 3")
    }

    @Test
    fun dispatchSummaryOpensInViewer() {
        val main = dispatch()
        // The viewer is registered before the export so that show() later gets a view intent.
        installViewer()
        shadowOf(main).clickMenuItem(R.id.item_export_consolidate_dispatch)
        export()
        assertTrue(message().endsWith("Documento: Resumen_de_despacho.pdf"))
        // The dispatch summary has a distributor section and a provider section, each followed by
        // its own order total: 4 and 8.
        assertLines(pdf("Resumen_de_despacho.pdf"), "RESUMEN DE DESPACHO.", "Centro de distribución: Centro Norte",
            "31 Distribuidora Oeste 2", "33 Distribuidora Centro 1", "Total de órdenes: 4", "21 Lácteos del Valle 3",
            "23 Víveres El Sol 3", "Total de órdenes: 8")
        assertViews(show(), "Resumen_de_despacho.pdf")
    }

    @Test
    fun reportScreensShowABlankDateWithoutAProviderDate() {
        // This test does not use the dispatch screen: after the sync it starts ReportActivity
        // directly with the report id and the dispatch as extras.
        AppHost.sync(AppHost.signIn() as MainActivity, 2026, 12, 14)
        val box = AppHost.app.box()
        // The provider delivery date is cleared on every stored order, and put writes the changed
        // rows back.
        box.boxOrders().put(box.boxOrders().all.onEach { it.dateDeliveryProvider = null })
        listOf(R.id.item_export_all_summary_product, R.id.item_export_all_orders, R.id.item_export_consolidate_by_distributor,
            R.id.item_export_consolidate_by_provider, R.id.item_export_consolidate_dispatch, R.id.action_export_summary_product_dist_municipality).forEach {
            // All six report ids must show the date label with nothing after it when no order has
            // a provider date.
            val report = AppHost.start(Intent(AppHost.app, ReportActivity::class.java).putExtras(bundleOf("report" to it, "dispatch" to 501L)))
            AppHost.waitFor(300) { false }
            assertEquals("Fecha: ", report.findViewById<TextView>(R.id.date).text.toString())
        }
    }

    @Test
    fun distributorList() {
        val main = dispatch()
        shadowOf(main).clickMenuItem(R.id.item_export_consolidate_by_distributor)
        export()
        val text = pdf("Listado_de_distrubidores.pdf")
        assertLines(text, "LISTADO DE DISTRIBUIDORES.", "31 Distribuidora Oeste 2", "32 Distribuidora Este 1", "Total de órdenes: 4")
        // The distributor list carries no provider section.
        assertFalse(text.contains("Proveedores"))
    }

    @Test
    fun providerList() {
        val main = dispatch()
        shadowOf(main).clickMenuItem(R.id.item_export_consolidate_by_provider)
        export()
        val text = pdf("Listado_de_proveedores.pdf")
        assertLines(text, "LISTADO DE PROVEEDORES.", "21 Lácteos del Valle 3", "22 Cárnicos La Granja 2", "Total de órdenes: 8")
        // Likewise, the provider list carries no distributor section.
        assertFalse(text.contains("Distribuidores"))
    }

    @Test
    fun productsByDistributorAndMunicipalityListedAndOpened() {
        val main = dispatch()
        installViewer()
        shadowOf(main).clickMenuItem(R.id.action_export_summary_product_dist_municipality)
        export()
        // A distributor's file is split into municipality blocks, and the row numbering starts
        // again at 1 in each block.
        assertLines(pdf("Resumen_de_productos/Distribuidores/Municipios/31-Distribuidora_Oeste.pdf"),
            "Resumen de productos Distribuidor - Municipio:", "Municipio: Playa", "3 7503001 23 Arroz 5 kg 1",
            "Municipio: Plaza de la Revolución", "1 7501002 21 Yogur natural 1 L 3")
        assertLines(pdf("Resumen_de_productos/Distribuidores/Municipios/32-Distribuidora_Este.pdf"),
            "Municipio: Bauta", "1 7502002 22 Combo cárnico familiar 1", "2 7503001 23 Arroz 5 kg 2")
        // J13: "Mostrar" lists the three files; a tap opens one in the viewer.
        val list = AppHost.start(show())
        val rows = list.findViewById<RecyclerView>(R.id.recyclerViewReports)
        // The list holds a file for distributor 33 as well, although only the files for 31 and 32
        // were read above.
        assertEquals(listOf("31-Distribuidora_Oeste.pdf", "32-Distribuidora_Este.pdf", "33-Distribuidora_Centro.pdf"),
            (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.txtTitle).text.toString() })
        // Tapping the second row opens the file for distributor 32 with the same content-URI
        // scheme.
        rows.getChildAt(1).performClick()
        assertViews(shadowOf(AppHost.app).nextStartedActivity, "Resumen_de_productos/Distribuidores/Municipios/32-Distribuidora_Este.pdf")
    }

    @Test
    fun summaryByDistributorsFromDispatchView() {
        val main = dispatch()
        installViewer()
        shadowOf(main).clickMenuItem(R.id.item_export_summary_by_distributor)
        // This report is exported straight from the dispatch screen without ReportActivity, so
        // only the confirm step is needed.
        confirm()
        val reader = PdfReader(file("Resumen_por_distribuidor.pdf").path)
        // Three pages, one for each distributor group.
        assertEquals(3, reader.numberOfPages)
        // The width is read with rotation applied, so 842 points is the width the page is shown
        // at.
        assertEquals(842f, reader.getPageSizeWithRotation(1).width)
        // Page 1 shows distributor 31: provider ids as columns with their counts below, each order
        // with its count, and a legend naming the providers.
        assertLines(PdfTextExtractor.getTextFromPage(reader, 1), "RESUMEN POR DISTRIBUIDOR.", "Fecha: 14/12/2026",
            "31 - Distribuidora Oeste", "21 22 23", "(2) (1) (2)", "100101 (3)", "100102 (2)",
            " 21 - Lácteos del Valle, 22 - Cárnicos La Granja, 23 - Víveres El Sol")
        assertViews(show(), "Resumen_por_distribuidor.pdf")
        // Two distributors of one name are two groups, one page each.
        val box = AppHost.app.box()
        // Order 100104's row gets the same name as distributor 31. The second export still shows
        // two groups, so grouping does not go by name alone.
        box.boxOrderByDistributor().put(box.boxOrderByDistributor().all.filter { it.orderId == 100104L }.onEach { it.distributorName = "Distribuidora Oeste" })
        shadowOf(main).clickMenuItem(R.id.item_export_summary_by_distributor)
        confirm()
        // The re-export writes to the same file name and replaces it.
        assertLines(pdf("Resumen_por_distribuidor.pdf"), "31 - Distribuidora Oeste", "100102 (2)", "33 - Distribuidora Oeste", "100104 (1)")
    }

    @Test
    fun paperSettingsReachTheNextPdf() {
        val main = dispatch()
        // The drawer's settings item shows a bottom sheet. That sheet is a DialogFragment found by
        // the tag "SettingBottomSheet".
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_setting_app, 0)
        AppHost.waitFor(300) { false }
        (main.supportFragmentManager.findFragmentByTag("SettingBottomSheet") as DialogFragment)
            .dialog!!.findViewById<View>(R.id.btnPaperSetting).performClick()
        var settings = AppHost.start(shadowOf(AppHost.app).nextStartedActivity)
        settings.findViewById<View>(R.id.lytSpinnerPaper).performClick()
        // The paper choice at index 2 is picked and confirmed with the positive button. The LEGAL
        // label read back later comes from this choice.
        shadowOf(dialog()).clickOnItem(2)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.waitFor(300) { false }
        settings.findViewById<EditText>(R.id.editLeft).setText("36")
        // Saving before finish() stores the paper size and the left margin of 36 for the next PDF.
        settings.findViewById<View>(R.id.btnSave).performClick()
        settings.finish()
        shadowOf(main).clickMenuItem(R.id.item_export_consolidate_by_provider)
        export()
        val page = PdfReader(file("Listado_de_proveedores.pdf").path).getPageSize(1)
        // At 72 points per inch, 612 by 1008 points is 8.5 by 14 inches, so the chosen paper
        // reached the exported file.
        assertEquals(612f to 1008f, page.width to page.height)
        // A fresh instance of the same activity class reads back what was saved; the margin comes
        // back as the float "36.0".
        settings = AppHost.start(Intent(AppHost.app, settings.javaClass))
        assertEquals("LEGAL", settings.findViewById<TextView>(R.id.textSpinnerPaper).text.toString())
        assertEquals("36.0", settings.findViewById<EditText>(R.id.editLeft).text.toString())
    }
}
