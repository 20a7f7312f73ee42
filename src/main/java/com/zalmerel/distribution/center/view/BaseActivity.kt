/*
 * Provides a base activity that sets up a full-screen window, toast, snackbar and progress-dialog
 * helpers, and an AppAuth login flow for subclasses. initOAuth picks a service configuration and
 * client ID, builds the authorization request and warms up a Custom Tabs intent. Building that
 * intent counts down a latch that doAuth waits on before it launches the browser. onActivityResult
 * exchanges the returned code for tokens, keeps the token and expiry in fields and requests user
 * info. AccountViewModel observers then store a session, fetch the distribution center, fill the
 * session with it and restart the task at SplashScreenActivity.
 */
package com.zalmerel.distribution.center.view

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.elvishew.xlog.printer.Printer
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.common.Dimension
import com.zalmerel.distribution.center.common.Logger
import com.zalmerel.distribution.center.common.Utils
import com.zalmerel.distribution.center.logic.IDistributionCenter
import com.zalmerel.distribution.center.oauth.AuthStateManager
import com.zalmerel.distribution.center.oauth.Configuration
import com.zalmerel.distribution.center.persistence.entity.ESession
import com.zalmerel.distribution.center.persistence.impl.IPersistence
import com.zalmerel.distribution.center.persistence.viewmodel.AccountViewModel
import com.zalmerel.distribution.center.view.impl.ICallback
import com.zalmerel.distribution.center.view.widget.ProgressBarDialog
import java.io.File
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ClientAuthentication
import net.openid.appauth.RegistrationRequest
import net.openid.appauth.RegistrationResponse
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import net.openid.appauth.browser.AnyBrowserMatcher
import net.openid.appauth.browser.BrowserMatcher

open class BaseActivity : AppCompatActivity() {
    /**
     * Both are assigned in onCreate; getBox and getApp use !!, so calling them before onCreate
     * throws a NullPointerException.
     */
    private var _box: IPersistence ? =null
    private var _app: IDistributionCenter? = null
    var progressDialog: ProgressBarDialog? = null
        protected set
    private var toast: Toast? = null
    /**
     * Assigned from the application's printerLog in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewPrinter: Printer
        protected set
    private lateinit var accountViewModel: AccountViewModel
    private var snackBar: Snackbar? = null
    /**
     * Stays null until initOAuth runs; the auth methods below dereference it with !! or skip work
     * through ?. when it is null.
     */
    var mAuthStateManager: AuthStateManager? = null
    private var mConfiguration: Configuration ? = null
    /**
     * token and expired hold the access token and its expiry time from a code exchange, or from a
     * refresh made while no session exists; the account observer copies them into the new session,
     * and -1 marks an expiry not yet known.
     */
    private var token = ""
    private var expired: Long = -1
    /**
     * These are written from UI-thread blocks and callbacks and read from doAuth's worker thread,
     * so they are atomic references.
     */
    private var mClientId = AtomicReference<String>()
    private val mAuthRequest = AtomicReference<AuthorizationRequest>()
    private val mAuthIntent = AtomicReference<CustomTabsIntent>()
    private var mAuthService: AuthorizationService? = null
    private val mBrowserMatcher: BrowserMatcher = AnyBrowserMatcher.INSTANCE
    /**
     * Counted down once by warmUpBrowser after the Custom Tabs intent is stored;
     * recreateAuthorizationService replaces it with a fresh latch.
     */
    private var mAuthIntentLatch = CountDownLatch(1)
    /**
     * Request code given to startActivityForResult in doAuth; onActivityResult does not compare
     * requestCode against it.
     */
    private val RC_AUTH = 100
    fun getBox(): IPersistence{
        return _box!!
    }
    fun getApp(): IDistributionCenter{
        return _app!!
    }
    /**
     * A property named box would get a JVM getter getBox() that clashes with the function above,
     * so JvmName renames the getters to box() and app().
     */
    val box: IPersistence @JvmName("box") get() = getBox()
    val app: IDistributionCenter @JvmName("app") get() = getApp()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must run before content is set, so subclasses have to call
        // setContentView after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The application class must implement IDistributionCenter, or this cast throws
        // ClassCastException.
        _app = application as IDistributionCenter
        _box = _app?.box()
        viewPrinter = _app?.printerLog()!!
        // The view model is scoped to this activity, so the observers below receive only this
        // activity's account and center results.
        accountViewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
        initObserver()
    }

    private fun initObserver() {
        // Fires after fetchUserInfo asks the view model for user info; null emissions are ignored.
        accountViewModel.account.observe(
            this@BaseActivity, androidx.lifecycle.Observer { account ->
                account?.let {
                    Logger.v(Gson().toJson(account))
                    // Calls resetSession before saving, then stores a session marked active that
                    // carries the token and expiry kept by the last code exchange.
                    getBox().resetSession()
                    val session = ESession(it.id,
                        it.nickname,
                        it.name,
                        expired = expired,
                        token = token, active = true)
                    getBox().boxSession().put(session)
                    // Uses the same token field to request the distribution center, which the
                    // third observer handles.
                    accountViewModel.centerOfDistribution(token)
                }
            })

        // Only a true value shows the dialog; a false value does nothing, and the center observer
        // dismisses the dialog instead.
        accountViewModel.loading.observe(
            this@BaseActivity,
            androidx.lifecycle.Observer { loading ->
                if(loading){
                    showProgressBar(getString(R.string.pleases_wait))
                    // The non-null assertion holds because showProgressBar has just created the
                    // dialog if it was missing.
                    progressDialog!!.setProgressSubTitle(getString(R.string.app_sync))
                }
            }
        )

        accountViewModel.centerOfDistribution.observe(
            this,
            Observer {center_of_distribution ->
                center_of_distribution?.let {
                    // With no current session, the center data is not stored, but the dialog is
                    // still dismissed and the app still navigates.
                    getApp().session()?.let {session ->
                        session.userId = center_of_distribution.center_of_distribution?.get(0)?.id!!.toLong()
                        session.distributionCenterName = center_of_distribution.center_of_distribution!!.get(
                            0
                        )?.name.toString()
                        getBox().boxSession().put(session)
                    }
                    dismissProgressBar()
                    val intent =Intent(this, SplashScreenActivity::class.java)
                    // Clearing the task restarts navigation at SplashScreenActivity, with this
                    // activity and every activity below it removed from the back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    finish()
                }
            }
        )
    }

    private inline fun <reified T> Any?.genericCastOrNull(): T {
        return this as T
    }

    /**
     * Cancels the previous toast first, so quick repeated calls replace the message instead of
     * queueing it.
     */
    protected fun showToast(aMessage: String) {
        cancelCurrentToast()
        toast = Toast.makeText(this, aMessage, Toast.LENGTH_LONG)
        toast!!.show()
    }

    private fun cancelCurrentToast() {
        toast?.cancel()
    }

    /**
     * Dismisses any visible snackbar before showing a short one on the given view.
     */
    protected fun showSnackBar(view: View, aMessage: String) {
        cancelCurrentSnackBar()
        snackBar = Snackbar.make(view, aMessage, Snackbar.LENGTH_SHORT)
        snackBar?.show()
    }

    /**
     * Same as showSnackBar, but adds one action button that runs the given listener when tapped.
     */
    protected fun showSnackBarListener(
        view: View,
        aMessage: String,
        aActionTitle: String,
        onClickListener: View.OnClickListener
    ) {
        cancelCurrentSnackBar()
        snackBar = Snackbar.make(view, aMessage, Snackbar.LENGTH_SHORT)
        snackBar!!.setAction(aActionTitle, onClickListener)
        snackBar!!.show()
    }

    private fun cancelCurrentSnackBar() {
        if (snackBar != null) {
            snackBar!!.dismiss()
        }
    }

    /**
     * Cancels visible toasts, snackbars and the dialog, and disposes the authorization service to
     * release its browser binding when the activity goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (toast != null) {
            toast!!.cancel()
        }
        snackBar?.dismiss()
        mAuthService?.dispose()
        progressDialog?.dismiss()
    }

    fun showProgressBar(title: String) {
        // Reuses the existing dialog when there is one; the dialog is made non-cancelable so the
        // user cannot close it while work runs.
        if (progressDialog == null) progressDialog = ProgressBarDialog(this, R.style.MyDialogTheme)
        progressDialog!!.setProgressTitle(title)
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
        defaultDialogSize()
    }

    protected fun showProgressBar(titleResourceId: Int) {
        if (progressDialog == null) progressDialog = ProgressBarDialog(this, R.style.MyDialogTheme)
        progressDialog!!.setProgressTitle(titleResourceId)
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
        defaultDialogSize()
    }

    /**
     * Shows both a title and a subtitle from string resources, creating the dialog if needed.
     */
    protected fun showProgressBar(titleResourceId: Int, subTitleResourceId: Int) {
        if (progressDialog == null) progressDialog = ProgressBarDialog(this, R.style.MyDialogTheme)
        progressDialog!!.setProgressTitle(titleResourceId)
        progressDialog!!.setProgressSubTitle(subTitleResourceId)
        progressDialog!!.show()
        defaultDialogSize()
    }

    /**
     * Creates the dialog when it is missing but does not show it; only the subtitle text changes.
     */
    protected fun updateProgressBar(aSubtitle: String) {
        if (progressDialog == null) {
            progressDialog = ProgressBarDialog(this, R.style.MyDialogTheme)
        }
        progressDialog!!.setProgressSubTitle(aSubtitle)
    }

    /**
     * Sets the reference to null even when the dialog was not showing, so the next showProgressBar
     * builds a new dialog.
     */
    fun dismissProgressBar() {
        if (progressDialog != null && progressDialog!!.isShowing()) {
            progressDialog!!.dismiss()
        }
        progressDialog = null
    }

    /**
     * Sizes the dialog to 95% of the visible frame width and a fixed 150 dp height; for example, a
     * 1080 px frame gives a width of 1026 px.
     */
    private fun defaultDialogSize() {
        val rectangle = Rect()
        val dialogHeight = Dimension.dpToPx(150, this)
        window.decorView.getWindowVisibleDisplayFrame(rectangle)
        val dialogWindow = progressDialog!!.window
        dialogWindow!!.setLayout(
            (rectangle.width() * 0.95F).toInt(),
            dialogHeight
        )
    }

    /**
     * Creates a help folder under the root app folder on external storage, then copies the file
     * named by path_tutorial into the root app folder.
     */
    protected fun help() {
        val pdf = File(Environment.getExternalStorageDirectory().absolutePath
                + File.separator + Utils.FOLDER_ROOT
                + File.separator + "help")
        pdf.mkdirs()
        try {
            Utils.copyFile(
                this.getString(R.string.path_tutorial),
                File(Environment.getExternalStorageDirectory().absolutePath + File.separator + Utils.FOLDER_ROOT),
                this,object: ICallback {
                    // The callback receives the copied file's path and opens it as a PDF in
                    // another app through a content URI from FileProvider.
                    override fun callback(param: Any?) {
                        Logger.v(param.toString())
                        val intent = Intent(Intent.ACTION_VIEW)
                        // The read permission lets the viewer app open the content URI.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        val photoURI = FileProvider.getUriForFile(
                            this@BaseActivity, "com.zalmerel.distribution.center.provider",
                            File(param.toString())
                        )
                        intent.setDataAndType(photoURI, "application/pdf")
                        // When no installed app can show a PDF, nothing is started and no message
                        // is shown.
                        if (intent.resolveActivity(packageManager) != null) {
                            startActivity(intent)
                        }
                    }
                })
        } catch (ex: Exception) {
            Toast.makeText(this, getString(R.string.app_test), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Runs the setup only while the manager or the configuration is unset, so later calls do
     * nothing.
     */
    protected fun initOAuth() {
        if (mAuthStateManager == null || mConfiguration == null) {
            this.mAuthStateManager = AuthStateManager.getInstance(this@BaseActivity)
            this.mConfiguration = Configuration.getInstance(this@BaseActivity)
            initializeAppAuth()
        }
    }

    /**
     * Refreshes only when a session exists, its expiry is not -1 and the expiry in milliseconds
     * has passed; for example, expired 1000 with the time at 2000 triggers a refresh, and any
     * exception is logged.
     */
    protected fun refreshAccessToken() {
        if(getApp().session() != null) {
            try {
                if (getApp()!!.session()!!.expired != -1L) {
                    if (getApp()!!.session()!!.expired <= Date().time) {
                        val 	tokenRequest =
                            mAuthStateManager?.current!!.createTokenRefreshRequest();
                        performTokenRequest(tokenRequest){ tokenResponse, authException ->
                            handleAccessTokenResponse( tokenResponse,  authException)
                        }
                    }
                }
            } catch (ex: Exception) {
                Logger.v(ex.toString())
            }
        }
    }

    /**
     * Updates the auth state first, then on the UI thread saves the new token and expiry into the
     * stored session through upToken, or into the fields when no session exists.
     */
    private fun handleAccessTokenResponse(
        tokenResponse: TokenResponse?,
        ex: AuthorizationException?
    ) {
        mAuthStateManager?.updateAfterTokenResponse(tokenResponse, ex)
        runOnUiThread {
            if(getApp().session()!= null){
                tokenResponse?.let {
                    getBox().upToken(getApp().session()!!.id,
                        tokenResponse.accessToken!!, tokenResponse.accessTokenExpirationTime!!)
                }
            }else {
                tokenResponse?.let {
                    this.token = it.accessToken!!
                    this.expired = it.accessTokenExpirationTime!!
                }
            }
            Logger.v("Refresh tokenResponse received")
            Logger.v("Refresh accessTokenExpirationTime: " +expired)
        }
    }

    /**
     * Builds a new AuthState from the same service configuration and keeps any registration
     * response, so tokens are dropped but client setup survives.
     */
    protected fun signOut() {
        val currentState = mAuthStateManager?.current
        val clearedState =
            AuthState(currentState!!.authorizationServiceConfiguration!!)
        if (currentState.lastRegistrationResponse != null) {
            clearedState.update(currentState.lastRegistrationResponse)
        }
        mAuthStateManager?.replace(clearedState)
    }

    /**
     * Turns the authorization code from the redirect into a token request; the result goes to
     * handleCodeExchangeResponse.
     */
    private fun exchangeAuthorizationCode(authorizationResponse: AuthorizationResponse) {
        val tokenExchangeRequest = authorizationResponse.createTokenExchangeRequest()
        performTokenRequest(tokenExchangeRequest) { tokenResponse, authException ->
            handleCodeExchangeResponse(tokenResponse, authException)
        }
    }

    /**
     * When client authentication for the token endpoint cannot be built, the request is only
     * logged and dropped, and the callback never runs.
     */
    private fun performTokenRequest(
        request: TokenRequest,
        callback: AuthorizationService.TokenResponseCallback
    ) {
        val clientAuthentication: ClientAuthentication
        try {
            clientAuthentication = mAuthStateManager?.current!!.clientAuthentication!!
        } catch (ex: ClientAuthentication.UnsupportedAuthenticationMethod) {
            Logger.v("Token request cannot be made, client authentication for the token " +
                            "endpoint could not be constructed " + ex)
            return
        }
        mAuthService!!.performTokenRequest(
            request, clientAuthentication, callback)
    }

    /**
     * Updates the stored auth state with the exchange result; if the state is not authorized
     * afterwards, the failure is only logged.
     */
    private fun handleCodeExchangeResponse(
        tokenResponse: TokenResponse?,
        authException: AuthorizationException?
    ) {
        mAuthStateManager?.updateAfterTokenResponse(tokenResponse, authException)
        if (!mAuthStateManager?.current!!.isAuthorized()!!) {
            val message = "Authorization Code exchange failed" + if (authException != null) authException.error else ""
            runOnUiThread { Logger.v(message) }
        } else {
            runOnUiThread {
                // The token and expiry are kept in fields because no session exists yet; the
                // account observer writes them into the session.
                token = tokenResponse!!.accessToken!!
                expired = tokenResponse.accessTokenExpirationTime!!
                Logger.v("tokenResponse received")
                Logger.v("accessTokenExpirationTime: " +tokenResponse.accessTokenExpirationTime
                )
                Logger.v("displayAuthorized")
                fetchUserInfo()
            }
        }
    }

    /**
     * performActionWithFreshTokens refreshes the token if needed before the call; on error nothing
     * is requested and no observer fires.
     */
    private fun fetchUserInfo() {
        mAuthStateManager?.let {  manager->
            manager.current?.performActionWithFreshTokens(mAuthService!!){
                accessToken, _, ex ->
                if (ex == null) {
                    accountViewModel.userInfo(
                        Configuration.getInstance(this@BaseActivity).userInfoEndpointUri.toString(),
                        "Bearer " + accessToken
                    )
                }
            }
        }

    }

    /**
     * Chooses a configuration in order: existing auth state, then static endpoints when no
     * discovery URI is set, then fetching the discovery document, which continues in
     * handleConfigurationRetrievalResult.
     */
    private fun initializeAppAuth() {
        Logger.v("Initializing AppAuth")
        recreateAuthorizationService()
        if (mAuthStateManager!!.current.authorizationServiceConfiguration != null) {
            Logger.v("auth config already established")
            initializeClient()
            return
        }
        if (mConfiguration!!.discoveryUri == null) {
            Logger.v("Creating auth config from res/raw/auth_config.json")
            val config = AuthorizationServiceConfiguration(
                mConfiguration!!.authEndpointUri!!,
                mConfiguration!!.tokenEndpointUri!!,
                mConfiguration!!.registrationEndpointUri)
            mAuthStateManager!!.replace(AuthState(config))
            initializeClient()
            return
        }
        Logger.v("Retrieving OpenID discovery doc")
        AuthorizationServiceConfiguration.fetchFromUrl(
            mConfiguration!!.discoveryUri!!,
            {configuration,ex ->
                handleConfigurationRetrievalResult(configuration,ex)
            }, mConfiguration!!.connectionBuilder)
    }

    /**
     * Disposes any previous service and clears the stored request and intent, so doAuth cannot
     * pick up values built for the old service.
     */
    private fun recreateAuthorizationService() {
        if (mAuthService != null) {
            Logger.v("Discarding existing AuthService instance")
            mAuthService?.dispose()
        }
        mAuthService = createAuthorizationService()
        mAuthRequest.set(null)
        mAuthIntent.set(null)
        // A fresh latch is made with each service, before any tap can reach doAuth, so doAuth
        // waits for this service's intent and never for one that nothing counts down.
        mAuthIntentLatch = CountDownLatch(1)
    }

    /**
     * Resolves the client ID (static, previously registered or newly registered)
     * and then prepares the authorization request.
     */
    private fun initializeClient() {
        // Uses a static client ID first, then one from an earlier registration, and registers a
        // new client only when neither exists.
        if (mConfiguration!!.clientId != null) {
            Logger.v("Using static client ID: " + mConfiguration!!.clientId)
            // use a statically configured client ID
            mClientId.set(mConfiguration!!.clientId)
            runOnUiThread { initializeAuthRequest() }
            return
        }
        val lastResponse = mAuthStateManager!!.current.lastRegistrationResponse
        if (lastResponse != null) {
            Logger.v("Using dynamic client ID: " + lastResponse.clientId)
            // already dynamically registered a client ID
            mClientId.set(lastResponse.clientId)
            runOnUiThread { initializeAuthRequest() }
            return
        }

        // Register a new client with the authorization server
        Logger.v("Dynamically registering client")
        // Registers with the configured redirect URI and basic client-secret authentication; the
        // response goes to handleRegistrationResponse.
        val registrationRequest = RegistrationRequest.Builder(
            mAuthStateManager!!.current.authorizationServiceConfiguration!!,
            listOf(mConfiguration!!.redirectUri)
        )
            .setTokenEndpointAuthenticationMethod("client_secret_basic")
            .build()
        mAuthService!!.performRegistrationRequest(
            registrationRequest
        ) {response, ex ->
            handleRegistrationResponse(response, ex)
        }
    }

    /**
     * Creates a configured [AuthorizationService] instance.
     */
    private fun createAuthorizationService(): AuthorizationService {
        Logger.v("Creating authorization service")
        val builder = AppAuthConfiguration.Builder()
        builder.setBrowserMatcher(mBrowserMatcher)
        // Uses the same connection builder as discovery, so every AppAuth network call shares one
        // connection setup.
        builder.setConnectionBuilder(mConfiguration!!.connectionBuilder)
        return AuthorizationService(this@BaseActivity, builder.build())
    }

    /**
     * The request must exist before warmUpBrowser, which builds the Custom Tabs intent from the
     * request's URI.
     */
    private fun initializeAuthRequest() {
        createAuthRequest()
        warmUpBrowser()
    }

    /**
     * Builds the authorization request for the current client, forcing the login prompt.
     */
    private fun createAuthRequest() {
        val authRequestBuilder = AuthorizationRequest.Builder(
            mAuthStateManager!!.current.authorizationServiceConfiguration!!,  // the authorization service configuration
            mClientId.get(),  // the client ID, typically pre-registered and static
            ResponseTypeValues.CODE,  // the response_type value: we want a code
            mConfiguration!!.redirectUri
        ) // the redirect URI to which the auth response is sent
        authRequestBuilder
            .setScope(mConfiguration!!.scope)
            .setPrompt("login");
        mAuthRequest.set(authRequestBuilder.build())
    }

    /**
     * Runs on the UI thread and sets the intent before counting the latch down, so a waiting
     * doAuth reads a complete request and intent.
     */
    private fun warmUpBrowser() {
        runOnUiThread {
            Logger.v("Warming up browser instance for auth request")
            val intentBuilder =
                mAuthService!!.createCustomTabsIntentBuilder(mAuthRequest.get()!!.toUri())
            intentBuilder.setToolbarColor(ContextCompat.getColor(baseContext, R.color.colorAccent))
            mAuthIntent.set(intentBuilder.build())
            mAuthIntentLatch.countDown()
        }
    }

    /**
     * Records the result in the auth state; on failure it only logs, so the latch is never counted
     * down and doAuth keeps waiting.
     */
    private fun handleRegistrationResponse(
        response: RegistrationResponse?, ex: AuthorizationException?
    ) {
        mAuthStateManager!!.updateAfterRegistration(response, ex)
        if (response == null) {
            Logger.v("Failed to dynamically register client $ex")
            return
        }
        Logger.v("Dynamically registered client: " + response.clientId)
        mClientId.set(response.clientId)
        initializeAuthRequest()
    }

    /**
     * On failure the error is only logged; on success a new AuthState replaces the old one and
     * client setup continues on the UI thread.
     */
    private fun handleConfigurationRetrievalResult(
        config: AuthorizationServiceConfiguration?, ex: AuthorizationException?
    ) {
        if (config == null) {
            Logger.v("Failed to retrieve discovery document $ex")
            return
        }
        Logger.v("Discovery document retrieved")
        mAuthStateManager!!.replace(AuthState(config))
        runOnUiThread { initializeClient() }
    }

    /**
     * Requires initOAuth to have run; without it mAuthService is null and the UI-thread block
     * throws.
     */
    protected fun doAuth(){
        // Wait until the browser has been warmed up for the auth request, off the main thread
        // that warmUpBrowser needs
        Thread {
            try {
                // Blocks this thread until warmUpBrowser's UI-thread block has built the Custom
                // Tabs intent. If interrupted, it goes on with whatever request and intent are stored
                // at that moment.
                mAuthIntentLatch.await()
            } catch (ex: InterruptedException) {
                Logger.v("Interrupted while waiting for auth intent")
            }

            //Authorize
            runOnUiThread {
                // startActivityForResult must run on the UI thread, hence the hop back after
                // waiting.
                startActivityForResult(mAuthService!!
                    .getAuthorizationRequestIntent(mAuthRequest.get(),
                        mAuthIntent.get()), RC_AUTH)
            }
        }.start()
    }

    /**
     * A cancelled result is only logged; otherwise the intent is parsed for a response or error,
     * and a null intent throws inside the try and is logged.
     */
    protected override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        if (resultCode == Activity.RESULT_CANCELED) {
            Logger.v("AuthCancelled")
        } else {
            try {
                val response = AuthorizationResponse.fromIntent(data!!)
                val ex = AuthorizationException.fromIntent(data)
                if (response != null || ex != null) {
                    mAuthStateManager?.updateAfterAuthorization(response, ex)
                }
                // Only a response carrying an authorization code moves on to the token exchange;
                // an error or an empty result is only logged.
                if (response != null && response.authorizationCode != null) {
                    // authorization code exchange is required
                    mAuthStateManager?.updateAfterAuthorization(response, ex)
                    exchangeAuthorizationCode(response)
                } else if (ex != null) {
                    Logger.v("Authorization flow failed: " + ex.message)
                } else {
                    Logger.v("No authorization state retained - reauthorization required")
                }
            } catch (ex: Exception) {
                Logger.v(ex.toString())
            }
        }
    }
}
