/*
 * Click listener whose single argument may be any value or null.
 */
package com.zalmerel.distribution.center.view.impl

interface IOnClick {
    fun click(param: Any?)
}
