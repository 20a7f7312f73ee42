/*
 * Holds shared compile-time constants for auto-complete timing, a limit and a log-mode key.
 */
package com.zalmerel.distribution.center.common

/**
 *
 * Constants
 */

class Constants {
    companion object {
        const val AUTO_COMPLETE_DELAY  = 300L
        const val TRIGGER_AUTO_COMPLETE  = 100
        const val LIMIT = 1000
        const val LOG_MODE = "LOG_MODE"
    }
}
