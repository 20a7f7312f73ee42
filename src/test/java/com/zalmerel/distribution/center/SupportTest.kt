/*
 * Follows three flows that each end in an intent for another app, which is read back through
 * nextStartedActivity. Help must hand over the bundled tutorial PDF, and feedback must build a
 * mailto intent. The crash test throws on a background thread with the crash library active, then
 * walks the error screen's restart, send and close buttons while ProcessEnd counts process ends.
 */
package com.zalmerel.distribution.center

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.MailTo
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.zalmerel.distribution.center.Home.drawer
import com.zalmerel.distribution.center.view.SplashScreenActivity
import com.zalmerel.distribution.center.view.other.CustomErrorActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J3 help, J18 feedback and J24 the crash screen: each ends in an intent for another app. */
@RunWith(RobolectricTestRunner::class)
class SupportTest {
    private val app get() = AppHost.app

    @Test
    fun helpOpensTheTutorialInAPdfViewer() {
        val viewer = ComponentName("org.example.pdf", "org.example.pdf.Viewer")
        shadowOf(app.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(app.packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW, "application/pdf").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        Home.open().drawer(R.id.nav_help)
        val view = shadowOf(app).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "application/pdf"), listOf(view.action, view.type))
        // The bytes served through the view URI must equal the asset at path_tutorial.
        val pdf = app.contentResolver.openInputStream(view.data!!)!!.readBytes()
        assertArrayEquals(app.assets.open(app.getString(R.string.path_tutorial)).readBytes(), pdf)
    }

    @Test
    fun feedbackGoesToAMailApp() {
        Home.open().drawer(R.id.nav_feedback)
        val feedback = AppHost.start(shadowOf(app).nextStartedActivity)
        feedback.findViewById<EditText>(R.id.editFeedback).setText("No encuentro la orden 4501")
        shadowOf(feedback).clickMenuItem(R.id.action_send)
        val mail = MailTo.parse(shadowOf(app).nextStartedActivity.data.toString())
        // The body is a line naming the active session, a blank line, and then the typed text.
        assertEquals(listOf("soporte@example.com", app.getString(R.string.app_report), "Sesión activa: ana\n\nNo encuentro la orden 4501"),
            listOf(mail.to, mail.subject, mail.body))
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun crashShowsTheErrorScreen() {
        // ends lives in a companion object and survives across tests, so it is reset before
        // counting.
        ProcessEnd.ends = 0
        try {
            // The device starts the library's init provider with the process.
            app.contentResolver.acquireContentProviderClient("$PKG.customactivityoncrashinitprovider")!!.close()
            Home.open()
            // Joining the thread makes sure the uncaught-exception handler has run before the next
            // step. The message's "#", "&" and "=" test how the mail link is encoded.
            Thread { throw IllegalStateException("Orden #200005 & despacho 802: cantidad=0") }.apply { start(); join() }
            val error = AppHost.start(shadowOf(app).nextStartedActivity) as CustomErrorActivity
            val details = error.findViewById<TextView>(R.id.errorDetails).text.toString()
            assertTrue(details.contains("IllegalStateException: Orden #200005 & despacho 802: cantidad=0"))

            error.findViewById<Button>(R.id.restartButton).performClick()
            assertEquals(SplashScreenActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            error.findViewById<Button>(R.id.sendButton).performClick()
            // MailTo.parse decodes before it splits, so the body is read from the encoded URI.
            val mail = shadowOf(app).nextStartedActivity.data.toString()
            assertTrue(mail.startsWith("mailto:soporte@example.com?subject=" + Uri.encode(app.getString(R.string.app_report)) + "&body="))
            assertEquals("Sesión activa: ana\n\n$details", Uri.decode(mail.substringAfter("&body=")))
            error.findViewById<Button>(R.id.closeButton).performClick()
            // The crash and the three buttons together end the process 4 times in all.
            assertEquals(4, ProcessEnd.ends)
        } finally {
            // The handler installed for the crash is removed so it does not outlive this test.
            Thread.setDefaultUncaughtExceptionHandler(null)
        }
    }

    private companion object {
        const val PKG = "com.zalmerel.distribution.center"
    }
}
