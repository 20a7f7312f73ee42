package com.zalmerel.distribution.center.common

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import kotlin.math.roundToInt

/**
 * Screen size helpers.
 */
class Dimension {

    /**
     * Measures the device screen in pixels when created.
     */
    @Suppress("DEPRECATION")
    class DimensionDevice(activity: Activity, @Suppress("UNUSED_PARAMETER") context: Context) {
        val width: Int
        val height: Int

        init {
            val metrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(metrics)
            width = metrics.widthPixels
            height = metrics.heightPixels
        }
    }

    companion object {

        /**
         * Converts [dp] to pixels with the screen density of [context], e.g. 150dp at 3.0 gives 450px.
         */
        @JvmStatic
        fun dpToPx(dp: Int, context: Context): Int {
            return (dp * context.resources.displayMetrics.density).roundToInt()
        }
    }
}
