/*
 * Shows the app's about screen, with a toolbar acting as the action bar and a features text built
 * from an HTML string resource.
 */
package com.zalmerel.distribution.center.view.other

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.common.Utils
import com.zalmerel.distribution.center.databinding.ActivityAboutBinding
import com.zalmerel.distribution.center.view.BaseActivity

class AboutActivity : BaseActivity() {

    private lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // The action bar exists here because the toolbar was just installed as it.
        supportActionBar!!.title = getString(R.string.about_app)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator( R.drawable.ic_arrow_back_black_24dp)
        binding.toolbar.setTitleTextColor(ContextCompat.getColor(baseContext, R.color.textColorPrimaryInverse))


        // The features string goes through Utils.getHtml before display rather than being set raw.
        binding.txtFeatures.text = Utils.getHtml(getString(R.string.features))
    }

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow just closes this screen; returning true marks the navigation as handled.
        finish()
        return true
    }

}
