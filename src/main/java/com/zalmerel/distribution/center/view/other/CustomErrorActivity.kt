/*
 * Crash screen launched through CustomActivityOnCrash that shows the full error details from its
 * intent and offers restart, close and mail-report actions. The crash config read in onCreate is
 * kept in a field and reused by every button and by onSend, so it must be set before any click.
 */
package com.zalmerel.distribution.center.view.other

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.databinding.ActivityCustomErrorBinding
import com.zalmerel.distribution.center.logic.IDistributionCenter
import com.zalmerel.distribution.center.view.BaseActivity

class CustomErrorActivity : BaseActivity() {

    /**
     * Picks the report address: true sends to the developer mail, false to the deployment mail.
     */
    private var Test_Mode : Boolean = false

    private lateinit var binding: ActivityCustomErrorBinding

    var error: String = ""
    var config: CaocConfig? = null
    internal var path: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCustomErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        error = CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, intent)

        binding.errorDetails.text = error

        config = CustomActivityOnCrash.getConfigFromIntent(intent)

        // Without a crash config there is nothing to restart or close with
        if (config == null) {
            finish()
            return
        }

        // Restart appears only when the config asks for it and names a restart activity; otherwise
        // the button is hidden.
        if (config!!.isShowRestartButton && config!!.restartActivityClass != null) {
            binding.restartButton.text = getString(R.string.restart_app)
            binding.restartButton.setOnClickListener { CustomActivityOnCrash.restartApplication(this@CustomErrorActivity, config!!) }
        } else {
            binding.restartButton.visibility = View.GONE
            binding.closeButton.setOnClickListener { CustomActivityOnCrash.closeApplication(this@CustomErrorActivity, config!!) }
        }

        // Close is wired in every case, whatever the restart branch did.
        binding.closeButton.setOnClickListener { CustomActivityOnCrash.closeApplication(this@CustomErrorActivity, config!!) }
        binding.sendButton.setOnClickListener { onSend() }

    }

    private fun onSend(){

        val email = if (Test_Mode) getString(R.string.developer_mail) else getString(R.string.deployment_mail)
        val subject = getString(R.string.app_report)
        val session = (application as IDistributionCenter).session()

        // A missing session puts the text null in place of the username, since the safe call
        // yields null inside the template.
        val body = "Sesión activa: ${session?.username}" + "\n\n" + error

        // Uri.encode escapes spaces, newlines and similar characters so subject and body survive
        // inside the mailto query.
        val dataUri = "mailto:$email?subject=${Uri.encode(subject)}&body=${Uri.encode(body)}"

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(dataUri)
        try {
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            // With no mail app the screen stays, so the report is not lost.
            Toast.makeText(this, getString(R.string.ups_try_agin), Toast.LENGTH_SHORT).show()
            return
        }

        // Reached only after a mail app was started; config is non-null because onCreate returns
        // early without it.
        CustomActivityOnCrash.closeApplication(this, config!!)

    }

}
