package com.zalmerel.distribution.center

import com.zalmerel.distribution.center.persistence.entity.ESession
import com.zalmerel.distribution.center.view.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start (also the README's start command): the launcher routes by the stored session,
 * and the screen it reaches is printed and saved under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun withoutSessionReachesLogin() {
        val screen = AppHost.follow(AppHost.launch())
        println("Reached ${screen.javaClass.simpleName}: ${AppHost.screenshot(screen, "start").absolutePath}")
        assertEquals(LoginActivity::class.java, screen.javaClass)
    }

    @Test
    fun activeSessionReachesHome() {
        AppHost.app.box().boxSession().put(ESession(id = 7, name = "Ana", distributionCenterName = "Centro Norte",
            userId = 1, token = "t", active = true, expired = Long.MAX_VALUE))
        val screen = AppHost.follow(AppHost.launch())
        println("Reached ${screen.javaClass.simpleName}: ${AppHost.screenshot(screen, "home").absolutePath}")
        assertEquals(MainActivity::class.java, screen.javaClass)
        assertTrue(screen.findViewById<android.widget.TextView>(R.id.txtDispatchNumber).isShown)
    }
}
