package com.zalmerel.distribution.center.view.impl

/**
 * Single-method listener taking any non-null value, such as an order id or a Pair.
 */
interface ICallback {
    fun callback(param: Any)
}
