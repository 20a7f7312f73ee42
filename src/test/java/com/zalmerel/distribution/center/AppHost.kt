package com.zalmerel.distribution.center

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import android.view.View
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.FileProvider
import android.os.Looper
import com.zalmerel.distribution.center.logic.AppDistributionCenter
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Plays the device's part in the tests: starts each activity the app asks for, runs the main
 * looper and waits for the app's background work.
 */
object AppHost {

    val app: AppDistributionCenter get() = RuntimeEnvironment.getApplication() as AppDistributionCenter

    /** Starts the manifest's launcher activity with storage permission granted. */
    fun launch(): Activity {
        // On the device's VM Retrofit answers on the main thread; it tells by the VM's name.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        Class.forName("retrofit2.Platform")
        System.setProperty("java.vm.name", vm)
        // A process has one storage folder, but each test gets its own: FileProvider's cached roots go.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    fun start(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Starts every activity the app asks for until it has asked for none within the time. */
    fun follow(from: Activity, millis: Long = 3000): Activity {
        var current = from
        while (true) {
            val next = waitFor(millis) { shadowOf(app).peekNextStartedActivity() != null }
            if (!next) return current
            current = start(shadowOf(app).nextStartedActivity)
        }
    }

    /** Runs the main looper, and lets background threads work, until the condition holds. */
    fun waitFor(millis: Long = 5000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return true
            Thread.sleep(20)
        }
        return condition()
    }

    /**
     * Signs in from the start as a user does: taps login, plays the browser's part (fetches the
     * authorization URL from the stub and hands its redirect to AppAuth) and returns the screen
     * the app reaches. [answer] may change the redirect the sign-in server gave.
     */
    fun signIn(answer: (String) -> String = { it }): Activity {
        installBrowser()
        val login = follow(launch())
        waitFor(500) { false }
        login.findViewById<View>(R.id.btnLogin).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val auth = shadowOf(login).nextStartedActivityForResult.intent
        @Suppress("UNCHECKED_CAST")
        val manager = Robolectric.buildActivity(Class.forName(auth.component!!.className) as Class<Activity>, auth).setup()
        val page = URL(shadowOf(manager.get()).nextStartedActivity.dataString).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(answer(page.getHeaderField("Location"))))
        val receiver = start(redirect.setClassName(app, "net.openid.appauth.RedirectUriReceiverActivity"))
        manager.pause().stop().newIntent(shadowOf(receiver).nextStartedActivity).restart().resume()
        while (shadowOf(app).nextStartedActivity != null) continue
        shadowOf(login).receiveResult(auth, shadowOf(manager.get()).resultCode, shadowOf(manager.get()).resultIntent)
        return follow(login, 8000)
    }

    /** Syncs one day as a user does (toolbar sync, the date picker) and waits for its end. */
    fun sync(main: MainActivity, year: Int, month: Int, day: Int) {
        shadowOf(main).clickMenuItem(R.id.item_sync)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(year, month - 1, day)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor(90000) { main.progressDialog == null }
    }

    /** A browser the package manager lists, so that AppAuth has one to open. */
    private fun installBrowser() {
        val browser = ResolveInfo()
        browser.activityInfo = ActivityInfo().apply { packageName = "test.browser"; name = "test.browser.Browser" }
        browser.filter = IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
        }
        val pm = shadowOf(app.packageManager)
        pm.addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.fromParts("http", "", null))
            .addCategory(Intent.CATEGORY_BROWSABLE), browser)
        pm.installPackage(PackageInfo().apply { packageName = "test.browser"; signatures = arrayOf(Signature("00")) })
    }

    /** Saves what the activity shows as target/screens/<name>.png and returns the file. */
    fun screenshot(activity: Activity, name: String): File {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("screens/$name.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
