/*
 * Lists the log files in the app's external "MyLog/log" folder and lets the user share one, open
 * it, or see its path. onCreate sets up the toolbar, builds the sorted list and hands it to
 * LogAdapter with three IOnClick listeners. Each listener expects the clicked File as its param.
 * Sharing goes through a FileProvider content URI. Opening sends the file's absolute path to
 * ViewLogActivity as an extra.
 */
package com.zalmerel.distribution.center.ui.logs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.common.Dialog
import com.zalmerel.distribution.center.common.Logger
import com.zalmerel.distribution.center.databinding.ActivityLogModeBinding
import com.zalmerel.distribution.center.view.BaseActivity
import com.zalmerel.distribution.center.view.adapter.LogAdapter
import com.zalmerel.distribution.center.view.impl.IOnClick
import java.io.File

class LogModeActivity : BaseActivity() {

    private lateinit var binding: ActivityLogModeBinding

    /**
     * Shows the file's absolute path in a question dialog with a null title.
     */
    private val clickViewPathListener = object: IOnClick {
        override fun click(param: Any?) {
            // The cast throws ClassCastException if the adapter passes anything other than a File.
            val file = param as File

            Dialog.showDialogAsk(this@LogModeActivity, null, file.absolutePath)

        }
    }

    private val clickOpenFileListener = object: IOnClick {
        override fun click(param: Any?) {
            val file = param as File

            val intent = Intent(this@LogModeActivity, ViewLogActivity::class.java)
            // Only the path string is passed, and ViewLogActivity rebuilds the File from it.
            intent.putExtra(ViewLogActivity.FILE_VIEW_LOG, file.absolutePath)
            startActivity(intent)
        }

    }

    private val clickListener = object: IOnClick {
        override fun click(param: Any?) {
            val file = param as File

            // The file can be deleted after the list was built, so existence is checked again at
            // click time.
            if (file.exists()) {
                val uri: Uri
                try {
                    // Throws IllegalArgumentException if the file is not under a path the provider
                    // with this authority exposes. In that case it is logged and the share stops.
                    uri = FileProvider.getUriForFile(
                        this@LogModeActivity,
                        "com.zalmerel.distribution.center.provider", file
                    )

                    Logger.e("Uri: $uri")

                } catch (e: IllegalArgumentException) {

                    Logger.e("The selected file can't be shared: " + file.absoluteFile)

                    return
                }

                val shareIntent = Intent()

                // A wildcard MIME type lets any app that accepts ACTION_SEND appear in the
                // chooser.
                shareIntent.type = "*/*"

                shareIntent.action = Intent.ACTION_SEND
                // These flags give the app that receives the share temporary access to the content
                // URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)

                // Forces a chooser with a Spanish title instead of opening a default app directly.
                startActivity(
                    Intent.createChooser(
                        shareIntent,
                        "Selecciona la aplicación para compartir"
                    )
                )
            } else {
                Logger.e("Fatal Error: File doesn't exist -> " + file.absoluteFile)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLogModeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //Init Toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.title = "Logs"

        // Tells RecyclerView that item changes do not change its own size.
        binding.recyclerViewLogs.setHasFixedSize(true)
        binding.recyclerViewLogs.layoutManager = LinearLayoutManager(this)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        toolbar.setTitleTextColor(ContextCompat.getColor(baseContext, R.color.colorAccent))


        // Files are sorted by name in descending order, not by modification time. For example,
        // "b.txt" appears before "a.txt". A missing folder lists no files.
        val files=File(getExternalFilesDir("MyLog"), "log").listFiles().orEmpty().sortedWith(compareByDescending<File>{it.name}).toMutableList()
        // The adapter takes the listeners in this order, so swapping them changes which action
        // each click runs.
        val adapter = LogAdapter(
            files,
            clickListener, clickOpenFileListener,clickViewPathListener
        )
        binding.recyclerViewLogs.adapter = adapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow closes the screen. true is returned for every item, including unhandled
            // ones.
            android.R.id.home -> finish()
        }
        return true
    }
}
