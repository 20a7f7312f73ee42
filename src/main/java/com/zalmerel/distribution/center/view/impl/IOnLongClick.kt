package com.zalmerel.distribution.center.view.impl

interface IOnLongClick {
    /**
     * Long-press listener whose argument is never null.
     */
    fun longClick(params: Any)
}
