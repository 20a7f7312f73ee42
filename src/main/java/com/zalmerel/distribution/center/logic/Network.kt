package com.zalmerel.distribution.center.logic

import android.content.Context
import android.net.ConnectivityManager

/**
 * True when the active network is connected. A null context counts as offline.
 */
@Suppress("DEPRECATION")
fun isConnect(context: Context?): Boolean {
    val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        ?: return false
    return manager.activeNetworkInfo?.isConnected == true
}
