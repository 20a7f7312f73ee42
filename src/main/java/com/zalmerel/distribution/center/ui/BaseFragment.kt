/*
 * Gives fragments one shared progress dialog. Each showProgressBar overload creates the dialog
 * lazily, sets its text, shows it and then resizes it. dismissProgressBar closes the dialog and
 * drops it, so the next show builds a fresh one. updateProgressBar only changes the subtitle and
 * never shows the dialog. Every call goes through requireContext or requireActivity, so the
 * fragment must be attached when it runs.
 */
package com.zalmerel.distribution.center.ui

import android.graphics.Rect
import androidx.fragment.app.Fragment
import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.common.Dimension
import com.zalmerel.distribution.center.view.widget.ProgressBarDialog

open class BaseFragment : Fragment() {

    /**
     * Null whenever no dialog is open, because dismissProgressBar clears it after closing the
     * dialog.
     */
    protected var progressDialog: ProgressBarDialog? = null

    protected fun showProgressBar(title: String) {
        if (progressDialog == null) {
            progressDialog = ProgressBarDialog(requireContext(), R.style.MyDialogTheme)
        }
        progressDialog!!.setProgressTitle(title)
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
        defaultDialogSize()
    }

    protected fun showProgressBar(titleResourceId: Int) {
        if (progressDialog == null) {
            progressDialog = ProgressBarDialog(requireContext(), R.style.MyDialogTheme)
        }
        progressDialog!!.setProgressTitle(titleResourceId)
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
        defaultDialogSize()
    }

    protected fun showProgressBar(titleResourceId: Int, subTitleResourceId: Int) {
        if (progressDialog == null) {
            progressDialog = ProgressBarDialog(requireContext(), R.style.MyDialogTheme)
        }
        progressDialog!!.setProgressTitle(titleResourceId)
        progressDialog!!.setProgressSubTitle(subTitleResourceId)
        progressDialog!!.show()
        defaultDialogSize()
    }

    protected fun updateProgressBar(aSubtitle: String) {
        // If no dialog exists yet, one is created here but not shown, so the subtitle stays
        // invisible until a showProgressBar call shows that same dialog.
        if (progressDialog == null) {
            progressDialog = ProgressBarDialog(requireContext(), R.style.MyDialogTheme)
        }
        progressDialog!!.setProgressSubTitle(aSubtitle)
    }


    protected fun dismissProgressBar() {
        // A second call finds null and does nothing.
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
    }

    // Sizes the dialog to 95% of the visible width and a fixed 150dp height.
    private fun defaultDialogSize() {
        val r = Rect()
        val window = requireActivity().window
        val heightPx = Dimension.dpToPx(150, requireActivity())
        // Reads the visible part of the activity's window, not the dialog's own window.
        window.decorView.getWindowVisibleDisplayFrame(r)
        // For example, a visible frame 1080px wide gives a dialog 1026px wide, and the height is
        // 150dp converted to pixels for this activity.
        progressDialog!!.window!!.setLayout((r.width() * 0.95f).toInt(), heightPx)
    }

}
