package com.zalmerel.distribution.center.view.impl

interface IOnLongClick {
    /**
     * Long-press listener whose argument may be null.
     */
    fun longClick(params: Any?)
}
