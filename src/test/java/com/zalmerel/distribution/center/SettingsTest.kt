/*
 * Exercises the settings sheet's entries: paper settings, logs, about and the update offer.
 * Home.settings opens one entry and returns the activity it starts, and offered() opens home and
 * follows its snackbar action. The two update tests start their own stub server on port 8089 and
 * stop it in finally. The last test plays the device's part of a download by hand through
 * Robolectric shadows: the fetched file, the package info and the completion broadcast.
 */
package com.zalmerel.distribution.center

import android.app.DownloadManager
import android.app.Instrumentation
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.zalmerel.distribution.center.common.SyncStatus
import com.zalmerel.distribution.center.persistence.entity.EOrders
import com.zalmerel.distribution.center.ui.PropertiesPDFActivity
import com.zalmerel.distribution.center.ui.logs.ViewLogActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowSigningInfo
import stubs.StubServer
import java.io.File
import java.net.URL
import com.google.android.material.R as MaterialR

/** J19 the settings sheet; J21 logs; J22 the update; J23 about. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * A getter, so every use reads AppHost.app at the moment of the call.
     */
    private val app get() = AppHost.app

    @Test
    fun sheetOpensPaperSettings() {
        assertEquals(PropertiesPDFActivity::class.java, Home.settings(R.id.btnPaperSetting).javaClass)
    }

    @Test
    fun logsShowViewAndShareTheAppLog() {
        // A sync left pending: the start removes it and writes that to the log.
        app.box().boxOrders().put(EOrders(orderId = 40, syncStatus = SyncStatus.PENDING))
        val logs = Home.settings(R.id.btnLogMode)
        val list = logs.findViewById<RecyclerView>(R.id.recyclerViewLogs)
        // waitFor returns whether the condition came true; exactly one log file is expected.
        assertTrue(AppHost.waitFor { list.childCount == 1 })
        val row = list.getChildAt(0)
        assertTrue(row.findViewById<TextView>(R.id.txtTitle).text.startsWith("Fichero: "))

        row.performClick()
        val view = AppHost.start(shadowOf(app).nextStartedActivity) as ViewLogActivity
        assertTrue(view.findViewById<TextView>(R.id.txtViewLog).text.contains("Remover ordenes, Sincronizacion Incompleta"))

        row.findViewById<View>(R.id.btnOption).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.nav_share, 0)
        // The share goes through a chooser, so the started intent carries the ACTION_SEND intent
        // under EXTRA_INTENT.
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared URI must end in the name of the log file just viewed, and reading it through
        // the content resolver must give that log's text.
        assertEquals(view.intent.getStringExtra(ViewLogActivity.FILE_VIEW_LOG)!!.substringAfterLast('/'), uri.lastPathSegment)
        assertTrue(app.contentResolver.openInputStream(uri)!!.reader().readText().contains("Sincronizacion Incompleta"))
    }

    @Test
    fun aboutShowsTheFeatures() {
        val about = Home.settings(R.id.btnAboutApp) as AppCompatActivity
        assertEquals("Acerca de", about.supportActionBar!!.title.toString())
        assertTrue(about.findViewById<TextView>(R.id.txtFeatures).text.startsWith("Centro de Distribución"))
    }

    /** Opens home, checks that its snackbar offers [version] and returns the update screen its action opens. */
    private fun offered(version: String): AppCompatActivity {
        // The snackbar shows while the home screen opens, and again each time the user comes back to it.
        val main = Home.open()
        Instrumentation().run { callActivityOnPause(main); callActivityOnResume(main) }
        val decor = main.window.decorView
        // The snackbar belongs to the window, so its views are looked up in the decor view by the
        // Material library's ids.
        assertTrue(AppHost.waitFor { decor.findViewById<View>(MaterialR.id.snackbar_action) != null })
        assertEquals("Nueva versión disponible: $version", decor.findViewById<TextView>(MaterialR.id.snackbar_text).text.toString())
        decor.findViewById<View>(MaterialR.id.snackbar_action).performClick()
        return AppHost.start(shadowOf(app).nextStartedActivity) as AppCompatActivity
    }

    @Test
    fun newerVersionWithFewerDigitsIsOffered() {
        // "1.1.0-beta" is newer than the installed "1.0.20": its parts count, not its digits (110 < 1020), and the suffix is no number.
        val data = JsonParser.parseString(File("../stubs/data.json").readText()).asJsonObject
        // A copy of the shared stub data gets a new version on its last apk entry. It is written
        // to apks.json in the working directory, so data.json stays unchanged.
        data.getAsJsonArray("apks").last().asJsonObject.addProperty("version", "1.1.0-beta")
        val server = StubServer(8089, File("apks.json").apply { writeText(data.toString()) }).start()
        try {
            // The visible accept button shows that the update screen treats 1.1.0-beta as a
            // version that can be installed.
            assertEquals(View.VISIBLE, offered("1.1.0-beta").findViewById<View>(R.id.btnAceptar).visibility)
        } finally {
            server.stop()
        }
    }

    @Test
    fun updateOfferedDownloadedAndHandedToTheInstaller() {
        val server = StubServer(8089, File("../stubs/data.json")).start()
        try {
            val update = offered("1.0.21")
            assertEquals("Nueva versión disponible: 1.0.21", update.findViewById<TextView>(R.id.txtVersionUpdate).text.toString())
            update.findViewById<View>(R.id.btnAceptar).performClick()

            // The device's part: the download manager fetches the file, and the package manager
            // reads it as this app, signed like the installed one.
            val request = shadowOf(shadowOf(app.getSystemService(DownloadManager::class.java)).getRequest(0))
            val apk = File(request.destination.path!!)
            // The stub server's file is fetched into the request's destination, as the download
            // manager would do.
            apk.writeBytes(URL(request.uri.toString()).readBytes())
            request.status = DownloadManager.STATUS_SUCCESSFUL
            // The same SigningInfo is set on the installed package and on the archive, so the app
            // finds both signed alike.
            val signed = SigningInfo().also { Shadow.extract<ShadowSigningInfo>(it).setSignatures(arrayOf(Signature("0a1b"))) }
            shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signed
            shadowOf(app.packageManager).setPackageArchiveInfo(apk.path,
                PackageInfo().apply { packageName = app.packageName; versionName = "1.0.21"; signingInfo = signed })
            // Download id 0 matches the request read above. Without this broadcast the app does
            // not learn that the download has ended.
            app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
            AppHost.waitFor(500) { false }

            val install = shadowOf(app).nextStartedActivity
            assertEquals(listOf(Intent.ACTION_VIEW, "application/vnd.android.package-archive"), listOf(install.action, install.type))
            // The installer gets a content URI whose bytes equal the stub apk, so the downloaded
            // file reached it whole.
            assertArrayEquals(File("../stubs/files/distribution-center-1.0.21.apk").readBytes(),
                app.contentResolver.openInputStream(install.data!!)!!.readBytes())
        } finally {
            server.stop()
        }
    }
}
