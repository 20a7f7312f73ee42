package com.zalmerel.distribution.center.common

class Logger {

    companion object {

        const val TAG = "ProviderKotlin"

        // The logging calls are no-ops; messages are discarded.
        @JvmStatic
        fun d(message: String) {
        }

        @JvmStatic
        fun w(message: String) {
        }

        @JvmStatic
        fun e(message: String) {
        }

        @JvmStatic
        fun i(message: String) {
        }

        @JvmStatic
        fun v(message: String) {
        }

        /**
         * Prefixes [message] with the calling file (without ".java") and method name.
         */
        fun msg(message: String): String {
            // Index 4 assumes a fixed call depth, so adding or removing a wrapper frame shifts
            // which method gets reported.
            val ste = Thread.currentThread().stackTrace[4]
            // Only a ".java" suffix is removed; other file names keep their extension.
            return "[" + ste.fileName.replace(".java", "") + "::" + ste.methodName + "]" + message
        }

    }
}
