package com.zalmerel.distribution.center.view.widget

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.view.impl.IProgressBar

/**
 * Dialog with a title, a subtitle and an indeterminate progress bar (R.layout.dialog_progress_bar).
 * A null or empty text hides its line. Call the setters on the main thread.
 */
class ProgressBarDialog(context: Context, themeResId: Int) : Dialog(context, themeResId), IProgressBar {

    private val txtProgressTitle: TextView
    private val txtProgressSubTitle: TextView
    private val progressBar: ProgressBar

    init {
        // The feature must be requested before the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_progress_bar)
        txtProgressTitle = findViewById<TextView>(R.id.txtProgressTitle)!!
        txtProgressSubTitle = findViewById<TextView>(R.id.txtProgressSubTitle)!!
        progressBar = findViewById<ProgressBar>(R.id.progressBar)!!
    }

    override fun setProgressTitle(aTitle: String?) {
        setText(txtProgressTitle, aTitle)
    }

    override fun setProgressTitle(aStringResourceId: Int?) {
        setText(txtProgressTitle, aStringResourceId?.let { context.getString(it) })
    }

    override fun setProgressSubTitle(aSubTitle: String?) {
        setText(txtProgressSubTitle, aSubTitle)
    }

    override fun setProgressSubTitle(aStringResourceId: Int?) {
        setText(txtProgressSubTitle, aStringResourceId?.let { context.getString(it) })
    }

    /**
     * [aColor] is a color value (not a resource id).
     */
    override fun setBackgroundProgressTint(aColor: Int) {
        progressBar.indeterminateTintList = ColorStateList.valueOf(aColor)
    }

    private fun setText(textView: TextView, text: String?) {
        textView.text = text ?: ""
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
