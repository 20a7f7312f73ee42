/*
 * Signs in through AppHost against a stub server on port 8089 that is started before each test and
 * stopped after it. The first test checks the drawer header's account and center and the ids of
 * the stored session. The second test rewrites the sign-in redirect so it carries an error instead
 * of a code, and expects the login screen to stay with no session stored.
 */
package com.zalmerel.distribution.center

import android.widget.TextView
import com.zalmerel.distribution.center.view.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer
import java.io.File

/** J2: signing in through AppAuth and the stub sign-in server creates the session. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = StubServer(8089, File("../stubs/data.json")).start()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun signInOpensHomeWithAccountAndCenter() {
        val main = AppHost.signIn() as MainActivity
        val header = main.findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view).getHeaderView(0)
        assertEquals("Ana Pérez", header.findViewById<TextView>(R.id.txtSubtitle).text.toString())
        assertEquals("Centro Norte", header.findViewById<TextView>(R.id.txtTitle).text.toString())
        val session = AppHost.app.session()!!
        assertEquals(7L to 1L, session.id to session.userId)
    }

    @Test
    fun refusedSignInLeavesNoSession() {
        // The regex matches the code parameter up to the next "&", so only the code is replaced
        // and the other parameters stay.
        val screen = AppHost.signIn { it.replace(Regex("code=[^&]*"), "error=access_denied") }
        assertEquals(LoginActivity::class.java, screen.javaClass)
        assertNull(AppHost.app.session())
    }
}
