/*
 * Lists report files and opens a tapped one in an external PDF viewer. The paths come from the
 * starting intent's extras. splitPair turns each path into a (file name, full path) pair for
 * ViewReportAdapter. When the adapter calls back with a pair, the activity builds a content URI
 * for that file through FileProvider and starts an ACTION_VIEW intent with read permission
 * granted. The toolbar's back arrow finishes the activity.
 */
package com.zalmerel.distribution.center.ui.report

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.databinding.ActivityViewReportBinding
import com.zalmerel.distribution.center.view.BaseActivity
import com.zalmerel.distribution.center.view.adapter.ViewReportAdapter
import com.zalmerel.distribution.center.view.impl.ICallback

import java.io.File

class ViewReportActivity : BaseActivity() {
    private lateinit var binding: ActivityViewReportBinding
    private var bundle: Bundle? = null

    companion object {
        /**
         * This is the extras key for an ArrayList<String> of file paths.
         */
        const val REPORTS_LIST = "REPORTS_LIST"
    }

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.title = "Mostrar reportes"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        toolbar.setTitleTextColor(ContextCompat.getColor(baseContext, R.color.colorAccent))


        // bundle is null when the intent has no extras, and splitPair then returns an empty list.
        intent.run { bundle = extras }
        binding.recyclerViewReports.setHasFixedSize(true)
        binding.recyclerViewReports.layoutManager = LinearLayoutManager(this)

        binding.recyclerViewReports.adapter =
            ViewReportAdapter(splitPair(), object : ICallback {
                override fun callback(param: Any?) {
                    // This cast is unchecked, so the adapter must pass back one of the pairs built
                    // by splitPair.
                    val report: Pair<String, String> = param as Pair<String, String>

                    val intent = Intent(Intent.ACTION_VIEW)
                    // The read grant lets the receiving app open the content URI.
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    // The authority string must match a FileProvider declared for the app.
                    // getUriForFile throws IllegalArgumentException when the file lies outside
                    // that provider's configured paths.
                    val uri =
                        FileProvider.getUriForFile(
                            this@ViewReportActivity,
                            "com.zalmerel.distribution.center.provider",
                            File(report.second)
                        )
                    intent.setDataAndType(uri, "application/pdf")

                    // If no installed app handles PDFs, the tap does nothing.
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                    }
                }
            })
    }

    /**
     * Each path is split on "/" and its last segment becomes the display name. For example,
     * "/reports/a.pdf" gives ("a.pdf", "/reports/a.pdf"). A path without slashes is its own name,
     * and a trailing slash gives an empty name.
     */
    private fun splitPair(): MutableList<Pair<String, String>> {
        val list = mutableListOf<Pair<String, String>>()
        bundle?.getStringArrayList(REPORTS_LIST)?.toMutableList()?.forEach {
            val name = it.split("/").last()
            list.add(Pair(name, it))
        }

        return list
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        // This returns true for every item, so no menu item reaches the superclass handler.
        return true
    }
}
