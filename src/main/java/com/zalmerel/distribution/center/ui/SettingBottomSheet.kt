/*
 * A bottom sheet of four buttons, each opening one settings-related screen: PDF properties, log
 * mode, APK and about. All of it is built in setupDialog. That method copies the arguments,
 * inflates the layout, attaches the click listeners, and then installs the layout as the dialog's
 * content.
 */
package com.zalmerel.distribution.center.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalmerel.distribution.center.databinding.BottomSheetSettingBinding
import com.zalmerel.distribution.center.ui.logs.LogModeActivity
import com.zalmerel.distribution.center.view.other.AboutActivity
import com.zalmerel.distribution.center.view.other.ApkActivity

class SettingBottomSheet: BottomSheetDialogFragment() {

    private var _binding: BottomSheetSettingBinding? = null
    private val binding get() = _binding!!
    private var bundle : Bundle? = null

    private fun readArguments(arguments: Bundle?) {
        bundle = arguments
    }

    /**
     * The content is built here instead of in onCreateView. The inflated root only becomes visible
     * through dialog.setContentView at the end, after every listener is attached.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        readArguments(arguments)

        _binding = BottomSheetSettingBinding.inflate(layoutInflater, null, false)

        binding.btnPaperSetting.setOnClickListener {
            val intent = Intent(requireContext(), PropertiesPDFActivity::class.java)
            // The screen is started from the host activity with no extras; if activity is null,
            // nothing is started.
            activity?.let { it.startActivity(intent) }
        }

        binding.btnLogMode.setOnClickListener {
            val intent = Intent(requireContext(), LogModeActivity::class.java)
            activity?.let { it.startActivity(intent) }
        }

        binding.btnApkSetting.setOnClickListener {
            val intent = Intent(requireContext(), ApkActivity::class.java)
            activity?.let { it.startActivity(intent) }
        }

        binding.btnAboutApp.setOnClickListener {
            val intent = Intent(requireContext(), AboutActivity::class.java)
            activity?.let { it.startActivity(intent) }
        }

        dialog.setContentView(binding.root)
    }

    companion object {

        const val TAG = "SettingBottomSheet"

        /**
         * The arguments are attached to the new instance so setupDialog can copy them.
         */
        fun newInstance(arguments: Bundle): SettingBottomSheet {
            return SettingBottomSheet().apply {
                this.arguments = arguments
            }
        }
    }
}
