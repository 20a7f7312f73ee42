/*
 * Refresh listener taking one argument of any type, possibly null.
 */
package com.zalmerel.distribution.center.view.impl

interface IRefresh {
    fun refresh(param: Any?)
}
