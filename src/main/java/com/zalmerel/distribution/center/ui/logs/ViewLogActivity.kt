/*
 * Shows the full text of one log file whose absolute path arrives in the FILE_VIEW_LOG extra.
 * onCreate sets the toolbar title to "Logs" plus the file name, reads the file line by line into a
 * StringBuilder, and puts the result in a single text view.
 */
package com.zalmerel.distribution.center.ui.logs

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.databinding.ActivityViewLogBinding
import com.zalmerel.distribution.center.view.BaseActivity
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException

class ViewLogActivity : BaseActivity() {

    private lateinit var binding: ActivityViewLogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewLogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //Init Toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        // The extra is required, and a missing one throws NullPointerException here.
        val fileName : String = intent.getStringExtra(FILE_VIEW_LOG)!!

        val file=File(fileName)

        supportActionBar!!.title = "Logs ${file.name}"

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        toolbar.setTitleTextColor(ContextCompat.getColor(baseContext, R.color.colorAccent))



        // Collects the whole file in memory before it is shown.
        val text = StringBuilder()

        try {
            val br = BufferedReader(FileReader(file))
            var line: String?

            while (br.readLine().also { line = it } != null) {
                text.append(line)
                // readLine strips line endings, so each line is rejoined with '\n'. Windows line
                // endings come out as '\n', and a final line without a newline gains one.
                text.append('\n')
            }
            br.close()
        }
        catch (e: IOException) {
        }

        // After an IOException, the text is whatever was read before the failure, and may be
        // empty.
        binding.txtViewLog.text=text.toString()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return true
    }

    companion object{
        /**
         * Intent extra key that LogModeActivity uses to pass the log file's absolute path.
         */
        const val FILE_VIEW_LOG = "FILE_VIEW_LOG"
    }
}
