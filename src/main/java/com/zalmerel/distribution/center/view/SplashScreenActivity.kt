/*
 * Shows a splash screen with the app version, asks for the external-storage write permission, and
 * then routes the user by session state. The permission check starts on a delay, and Dexter
 * reports its result through AppPermissionListener, which calls back into showPermissionGranted,
 * showPermissionDenied or showPermissionRationale. A grant waits again before nextActivity reads
 * app.session(): a missing or inactive session opens LoginActivity, and an active one opens
 * MainActivity. Every route that leaves this screen calls finish, so the splash is never left on
 * the back stack.
 */
package com.zalmerel.distribution.center.view

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.zalmerel.distribution.center.MainActivity
import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.common.Dimension
import com.zalmerel.distribution.center.databinding.ActivitySplashBinding

class SplashScreenActivity : BaseActivity() {
    private lateinit var binding: ActivitySplashBinding

    /*
         1. Show Splash Screen
         2. Check current activity permission
         3. Check session (active -> go to home, otherwise -> go to Login)
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Dimension.DimensionDevice(this, this)
        binding.textInfo.text = version
        // The 500 ms delay lets the layout and version text appear before the permission prompt
        // can cover them.
        Handler().postDelayed({
            checkPermission()
        }, 500)
    }


    /**
     * Builds the app-info title plus the installed versionName; if the package lookup fails, it
     * returns an empty string and the text view stays blank.
     */
    private val version: String
        get() {
            var version = ""
            var pInfo: PackageInfo? = null
            try {
                pInfo = packageManager.getPackageInfo(packageName, 0)
                version = getString(R.string.title_app_info) + " " +pInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                // version stays empty
            }
            return version
        }

    /**
     * The listener gets this activity, so each Dexter outcome is handled by one of this activity's
     * show methods.
     */
    private fun checkPermission() {
        Dexter.withActivity(this)
            .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(AppPermissionListener(this)).check()

    }

    /**
     * Holds the splash for one more second after the grant before choosing where to go.
     */
    fun showPermissionGranted() {
        Handler().postDelayed({
            nextActivity()
        }, 1000)
    }

    /**
     * Only a non-null session with active set to true reaches the home path, and only that path
     * calls box.removeStatusPending with viewPrinter first.
     */
    private fun nextActivity() {
        val session = app.session()
        if(session == null){
            nextLogin()
        }else{
            if(!session.active){
                nextLogin()
            }else{
                box.removeStatusPending(viewPrinter)
                nextHome()
            }
        }
    }

    /**
     * Finishing here keeps back presses on the home screen from returning to the splash.
     */
    private fun nextHome(){
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private fun nextLogin(){
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    /**
     * A denial shows a toast and closes the splash without opening any other screen.
     */
    fun showPermissionDenied() {
        Toast.makeText(baseContext, R.string.permission_denied, Toast.LENGTH_SHORT)
            .show()
        finish()
    }

    /**
     * The token must be resolved so that Dexter can finish the request: the negative button
     * cancels it, the positive button continues it, and the dismiss listener also cancels it.
     */
    fun showPermissionRationale(token: PermissionToken) {
        AlertDialog.Builder(this)
            .setTitle(R.string.permission_rationale_title)
            .setMessage(R.string.permission_rationale_message)
            .setNegativeButton(android.R.string.cancel) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                token.cancelPermissionRequest()
            }
            .setPositiveButton(android.R.string.ok) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                token.continuePermissionRequest()
            }
            .setOnDismissListener { token.cancelPermissionRequest() }
            .show()
    }

    /**
     * Forwards each of the three Dexter callbacks to the matching method on the given activity.
     */
    inner class AppPermissionListener(private val activity: SplashScreenActivity) : PermissionListener {

        override fun onPermissionGranted(response: PermissionGrantedResponse) {
            activity.showPermissionGranted()
        }
        override fun onPermissionDenied(response: PermissionDeniedResponse) {
            activity.showPermissionDenied()
        }
        override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
            activity.showPermissionRationale(token)
        }
    }
}
