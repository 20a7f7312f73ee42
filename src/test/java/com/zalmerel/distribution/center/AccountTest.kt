/*
 * Robolectric tests that drive the account screens through taps and dialogs, with AppHost playing
 * the device. The first test stores an order and opens the main screen with session 8. It switches
 * to the other listed account, then deletes the first row's account and expects only session 8 and
 * no orders to remain. The second test seeds AppAuth with a refresh token against a local HTTP
 * token endpoint and launches the app, expecting the stored token to be refreshed; it then closes
 * the session and checks the stored fields. The @After hook resets the auth state the tests share.
 */
package com.zalmerel.distribution.center

import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import com.zalmerel.distribution.center.Home.drawer
import com.zalmerel.distribution.center.oauth.AuthStateManager
import com.zalmerel.distribution.center.persistence.entity.EOrders
import com.zalmerel.distribution.center.persistence.entity.ESession
import com.zalmerel.distribution.center.ui.MultipleAccountActivity
import com.zalmerel.distribution.center.view.LoginActivity
import java.net.InetSocketAddress
import java.util.Date
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** J16 switching account and deleting one's local data; J17 closing the session. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * A getter, so each use fetches the application's persistence again.
     */
    private val box get() = AppHost.app.box()

    /** The auth state manager outlives the test: the next test's sign-in starts from an empty state. */
    @After
    fun forgetSignIn() {
        AuthStateManager.getInstance(AppHost.app).replace(AuthState())
    }

    /**
     * Confirms the newest alert dialog, then runs the main looper so the work the click posted
     * finishes before the next assertion.
     */
    private fun yes() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun switchAccountThenDeleteTheOther() {
        // This order is expected gone once the other account is deleted at the end.
        box.boxOrders().put(EOrders(orderId = 40, dispatchId = 5, distributionCenterId = 1, dateDeliveryProvider = Date()))
        val main = Home.open(ESession(id = 8, username = "luis", name = "Luis", userId = 2, distributionCenterName = "Centro Sur"))
        main.findViewById<View>(R.id.btnMultipleAccount).performClick()
        // The tap only requests an activity; AppHost.start builds the requested one.
        val accounts = AppHost.start(shadowOf(AppHost.app).nextStartedActivity) as MultipleAccountActivity
        val list = accounts.findViewById<RecyclerView>(R.id.recyclerViewMultipleAccount)
        // The list fills asynchronously, so the test waits until it shows two rows.
        assertTrue(AppHost.waitFor { list.childCount == 2 })

        // Choosing the second row and confirming must make Luis's session the active one.
        list.getChildAt(1).performClick()
        yes()
        assertEquals("Luis", AppHost.app.session()!!.name)

        // Waits, up to the default five seconds, for the first row's option button to be shown;
        // the result is not asserted.
        AppHost.waitFor { list.getChildAt(0)?.findViewById<View>(R.id.btnOption)?.isShown == true }
        list.getChildAt(0).findViewById<View>(R.id.btnOption).performClick()
        // Picks the delete item directly from the popup menu the button opened.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.nav_delete_session, 0)
        yes()
        assertTrue(AppHost.waitFor { list.childCount == 1 })
        // Only session 8 remains; the order stored at the start went along with the deleted
        // account.
        assertEquals(listOf(8L), box.boxSession().all.map { it.id })
        assertEquals(0, box.boxOrders().count())
    }

    @Test
    fun tokenRefreshedOnResumeThenSessionClosed() {
        // The sign-in server of the last login, and what AppAuth kept of it: a refresh token.
        val server = HttpServer.create(InetSocketAddress(0), 0).apply { start() }
        // Answers every /token request with access token "fresh", valid for 3600 seconds.
        // InetSocketAddress(0) lets the system pick a free port.
        server.createContext("/token") { ex ->
            val body = """{"access_token":"fresh","token_type":"Bearer","expires_in":3600}""".toByteArray()
            ex.responseHeaders.set("Content-Type", "application/json")
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        val url = "http://localhost:${server.address.port}"
        val config = AuthorizationServiceConfiguration(Uri.parse("$url/authorize"), Uri.parse("$url/token"))
        // An authorization response with code c for client distribution-center, built only so a
        // token exchange request can be derived from it.
        val login = AuthorizationResponse.Builder(AuthorizationRequest.Builder(config, "distribution-center",
            ResponseTypeValues.CODE, Uri.parse("com.zalmerel.distribution.center:/oauth2redirect")).build()).setAuthorizationCode("c").build()
        // The stored state holds refresh token r and no access token, so a refresh has to go
        // through the stub's /token.
        AuthStateManager.getInstance(AppHost.app).replace(AuthState(login,
            TokenResponse.Builder(login.createTokenExchangeRequest()).setRefreshToken("r").build(), null))
        // Session 7 has token "old" and expired 1, one millisecond after the epoch, so it is long
        // past on launch.
        box.boxSession().put(ESession(id = 7, username = "ana", name = "Ana", userId = 1, token = "old", active = true, expired = 1))

        val main = AppHost.follow(AppHost.launch()) as MainActivity
        // The refresh must reach the stub and store its access token in session 7.
        assertTrue(AppHost.waitFor { box.boxSession().get(7).token == "fresh" })
        server.stop(0)
        // The expiry has moved into the future, after the refreshed token's expires_in arrived.
        assertTrue(box.boxSession().get(7).expired > System.currentTimeMillis())

        // Chooses close session from the navigation drawer; the next line confirms the dialog that
        // follows.
        main.drawer(R.id.nav_closed_session)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(LoginActivity::class.java, AppHost.follow(main).javaClass)
        val ana = box.boxSession().get(7)
        // Closing keeps the session row but marks it inactive, clears its token and sets expired
        // to -1.
        assertEquals(listOf(false, "", -1L), listOf(ana.active, ana.token, ana.expired))
    }
}
