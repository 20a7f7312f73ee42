package com.zalmerel.distribution.center

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.zalmerel.distribution.center.logic.AppDistributionCenter
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Plays the device's part in the tests: starts each activity the app asks for, runs the main
 * looper and waits for the app's background work.
 */
object AppHost {

    val app: AppDistributionCenter get() = RuntimeEnvironment.getApplication() as AppDistributionCenter

    /** Starts the manifest's launcher activity with storage permission granted. */
    fun launch(): Activity {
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
