package com.zalmerel.distribution.center

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zalmerel.distribution.center.common.SyncStatus
import com.zalmerel.distribution.center.persistence.entity.EOrders
import com.zalmerel.distribution.center.ui.PropertiesPDFActivity
import com.zalmerel.distribution.center.ui.logs.ViewLogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/** J19 the settings sheet; J21 logs; J23 about. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun sheetOpensPaperSettings() {
        assertEquals(PropertiesPDFActivity::class.java, Home.settings(R.id.btnPaperSetting).javaClass)
    }

    @Test
    fun logsShowViewAndShareTheAppLog() {
        // A sync left pending: the start removes it and writes that to the log.
        AppHost.app.box().boxOrders().put(EOrders(orderId = 40, syncStatus = SyncStatus.PENDING))
        val logs = Home.settings(R.id.btnLogMode)
        val list = logs.findViewById<RecyclerView>(R.id.recyclerViewLogs)
        assertTrue(AppHost.waitFor { list.childCount == 1 })
        val row = list.getChildAt(0)
        assertTrue(row.findViewById<TextView>(R.id.txtTitle).text.startsWith("Fichero: "))

        row.performClick()
        val view = AppHost.start(shadowOf(AppHost.app).nextStartedActivity) as ViewLogActivity
        assertTrue(view.findViewById<TextView>(R.id.txtViewLog).text.contains("Remover ordenes, Sincronizacion Incompleta"))

        row.findViewById<View>(R.id.btnOption).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.nav_share, 0)
        val share = shadowOf(AppHost.app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(view.intent.getStringExtra(ViewLogActivity.FILE_VIEW_LOG)!!.substringAfterLast('/'), uri.lastPathSegment)
        assertTrue(AppHost.app.contentResolver.openInputStream(uri)!!.reader().readText().contains("Sincronizacion Incompleta"))
    }

    @Test
    fun aboutShowsTheFeatures() {
        val about = Home.settings(R.id.btnAboutApp) as AppCompatActivity
        assertEquals("Acerca de", about.supportActionBar!!.title.toString())
        assertTrue(about.findViewById<TextView>(R.id.txtFeatures).text.startsWith("Centro de Distribución"))
    }
}
