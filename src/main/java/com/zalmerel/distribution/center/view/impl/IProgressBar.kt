/*
 * Sets a progress view's title and subtitle from text or string resource ids, and its tint.
 */
package com.zalmerel.distribution.center.view.impl

interface IProgressBar {
    fun setProgressTitle(aTitle : String?)
    fun setProgressTitle(aStringResourceId: Int?)
    fun setProgressSubTitle(aSubTitle: String?)
    fun setProgressSubTitle(aStringResourceId: Int?)
    fun setBackgroundProgressTint(aColor: Int)
}
