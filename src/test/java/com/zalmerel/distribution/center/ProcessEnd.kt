package com.zalmerel.distribution.center

import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's part when the crash library ends the app's process (robolectric.properties): the
 * end is counted and the JVM goes on.
 */
@Implements(CustomActivityOnCrash::class, isInAndroidSdk = false)
class ProcessEnd {
    companion object {
        var ends = 0

        @Implementation
        @JvmStatic
        fun killCurrentProcess() {
            ends++
        }
    }
}
