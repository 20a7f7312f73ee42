/*
 * Screen with a single text box whose menu action turns the typed comment into a mailto intent.
 * send() trims the text, prefixes the current session's username and encodes the subject and body
 * into the URI. The up arrow closes the screen right away. The send action closes it only after a
 * mail app has been started.
 */
package com.zalmerel.distribution.center.view.other

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.databinding.ActivityFeedbackBinding
import com.zalmerel.distribution.center.logic.IDistributionCenter
import com.zalmerel.distribution.center.view.BaseActivity

/**
 * Lets the user type a comment and hands it to a mail app, addressed like the crash report of
 * CustomErrorActivity.
 */
class FeedbackActivity : BaseActivity() {

    private lateinit var binding: ActivityFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // supportActionBar is non-null right after setSupportActionBar, which the !! calls rely
        // on.
        supportActionBar!!.title = "Enviar comentarios"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        binding.toolbar.setTitleTextColor(ContextCompat.getColor(baseContext, R.color.textColorPrimaryInverse))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_feedback, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.action_send -> send()
            else -> return super.onOptionsItemSelected(item)
        }
        // Both handled items report the event as consumed.
        return true
    }

    /**
     * An empty comment only shows a toast. Otherwise the mail is handed off and the screen closes.
     */
    private fun send() {
        val text = binding.editFeedback.text.toString().trim()
        if (text.isEmpty()) {
            showToast("Escribe tu comentario.")
            return
        }

        val email = getString(R.string.deployment_mail)
        val subject = getString(R.string.app_report)
        // The cast requires the application class to implement IDistributionCenter. With no
        // session the template prints the text null as the username.
        val session = (application as IDistributionCenter).session()
        val body = "Sesión activa: ${session?.username}" + "\n\n" + text

        val intent = Intent(Intent.ACTION_SENDTO)
        // Uri.encode percent-encodes spaces, line breaks and & so they stay inside their query
        // values; for example, a space becomes %20 and the blank line \n\n becomes %0A%0A.
        intent.data = Uri.parse("mailto:$email?subject=${Uri.encode(subject)}&body=${Uri.encode(body)}")
        try {
            startActivity(intent)
            // The screen closes only once a mail app took the intent. Without one, the comment
            // stays in the box and a toast asks the user to try again.
            finish()
        } catch (ex: ActivityNotFoundException) {
            showToast(getString(R.string.ups_try_agin))
        }
    }
}
