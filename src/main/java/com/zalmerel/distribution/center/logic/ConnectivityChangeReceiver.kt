/*
 * Receives broadcasts and, whenever isConnect(context) returns false, logs "Offline" and sends a
 * broadcast with MainActivity.BROADCAST_ACTION.
 */
package com.zalmerel.distribution.center.logic

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.zalmerel.distribution.center.MainActivity
import com.zalmerel.distribution.center.common.Logger

class ConnectivityChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        if(!isConnect(context)) {
            Logger.v("Offline")
            val broadcastIntent = Intent(MainActivity.BROADCAST_ACTION)
            // With a null context the broadcast is skipped silently.
            context?.sendBroadcast(broadcastIntent)
        }
    }
}
