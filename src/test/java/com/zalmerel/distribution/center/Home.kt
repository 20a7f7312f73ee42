package com.zalmerel.distribution.center

import android.app.Activity
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.navigation.NavigationView
import com.zalmerel.distribution.center.persistence.entity.ESession
import org.robolectric.Shadows.shadowOf

/** The home screen and its drawer, reached through the launcher with Ana's session active. */
object Home {

    fun open(vararg others: ESession): MainActivity {
        AppHost.app.box().boxSession().put(ESession(id = 7, username = "ana", name = "Ana", userId = 1,
            distributionCenterName = "Centro Norte", token = "t", active = true, expired = Long.MAX_VALUE), *others)
        return AppHost.follow(AppHost.launch()) as MainActivity
    }

    /** Taps a drawer item. */
    fun MainActivity.drawer(id: Int) {
        findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
        AppHost.waitFor(500) { false }
    }

    /** Opens the settings sheet from the drawer and taps one of its buttons; returns the screen it starts. */
    fun settings(button: Int): Activity {
        val main = open()
        main.drawer(R.id.nav_setting_app)
        val sheet = main.supportFragmentManager.findFragmentByTag("SettingBottomSheet") as DialogFragment
        sheet.requireDialog().findViewById<View>(button).performClick()
        return AppHost.start(shadowOf(AppHost.app).nextStartedActivity)
    }
}
