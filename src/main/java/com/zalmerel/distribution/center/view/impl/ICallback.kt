package com.zalmerel.distribution.center.view.impl

/**
 * Single-method listener taking any value, such as an order id or a Pair, or null.
 */
interface ICallback {
    fun callback(param: Any?)
}
