/*
 * Lets the user check for, download and install a newer build of this app from one screen.
 * onCreate first looks for an already-downloaded archive in the app's external Downloads folder
 * that is newer than the installed app. If one is found it sets localAppInstall and shows the
 * install button, and initUpdate then leaves the screen alone; otherwise initUpdate fills it from
 * a DApk JSON stored under Utils.SERVER_SETTING. The download button enqueues a DownloadManager
 * request to a fixed file name, and the receiver, registered in onCreate and unregistered in
 * onDestroy, installs the file once that download succeeds. Installation starts only after
 * installedAPK confirms that the archive's package name and signing certificates match the running
 * app.
 */
package com.zalmerel.distribution.center.view.other

import android.app.AlertDialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.common.Logger
import com.zalmerel.distribution.center.common.Preferences
import com.zalmerel.distribution.center.common.Utils
import com.zalmerel.distribution.center.databinding.ActivityUpdateApkBinding
import com.zalmerel.distribution.center.persistence.domain.DApk
import com.zalmerel.distribution.center.persistence.viewmodel.ApkViewModel
import com.zalmerel.distribution.center.view.BaseActivity

import java.io.File

class ApkActivity : BaseActivity(){

    private lateinit var binding: ActivityUpdateApkBinding
    private lateinit var apkViewModel: ApkViewModel
    companion object {
        /**
         * One fixed name is used for the download destination, the onCreate version check and the
         * install step, so all three handle the same file.
         */
        const val APK_FILENAME: String = "distribution_of_center_download.apk"
    }
    /**
     * Assigned only in updateAPK; the receiver queries through it.
     */
    private var dm: DownloadManager? = null
    /**
     * Id returned by enqueue; the receiver filters its query by it, so completion broadcasts for
     * other downloads are ignored. It stays 0 until a download is enqueued.
     */
    private var downloadId:Long = 0
    /**
     * True when a downloaded archive newer than the installed app already exists; initUpdate then
     * returns early so server data does not overwrite the install view.
     */
    private var localAppInstall:Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUpdateApkBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        supportActionBar!!.title = getString(R.string.title_apk)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        binding.toolbar.setTitleTextColor(ContextCompat.getColor(baseContext, R.color.colorAccent))


        binding.btnRechazar.setOnClickListener { v -> clickRefuseListener(v) }
        binding.btnAceptar.setOnClickListener { clickDownloadListener() }
        binding.rlyInfo.setOnClickListener { clickFeaturesListener() }

        binding.btnInstallApp.setOnClickListener { clickInstallAppListener() }

        // Registered before any download can start, so a completion is caught while this activity
        // lives; it pairs with unregisterReceiver in onDestroy.
        registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))

       // Any failure here, such as no archive at the path (packageInfo is then null and the !!
       // throws) or no Downloads folder, lands in the catch with localAppInstall false, and the
       // server-driven path runs instead.
       try {
           val apkPath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath + "/" + APK_FILENAME
           Logger.v(apkPath)
           val packageInfo: PackageInfo? = packageManager.getPackageArchiveInfo(apkPath, 0)
           val installedVersion = packageManager.getPackageInfo(packageName, 0).versionName
           Logger.v(installedVersion)
           // Version names are compared part by part (Utils.compareVersions), so "2.0.0" is newer
           // than "1.10.0".

           val majorVersionDownloadedTxt: String = packageInfo!!.versionName

           binding.txtVersionUpdate.text = getString(R.string.version_available) + packageInfo.versionName

           // A positive result from Utils.compareVersions, downloaded name against installed name,
           // selects the local-install layout.
           if (Utils.compareVersions(majorVersionDownloadedTxt, installedVersion) > 0) {
               binding.txtVersionUpdate.visibility = View.VISIBLE
               binding.btnInstallApp.visibility = View.VISIBLE
               binding.rlyInfo.visibility = View.VISIBLE
               localAppInstall = true
           } else {
               binding.txtVersionUpdate.visibility = View.GONE
               binding.btnInstallApp.visibility = View.GONE
               binding.rlyInfo.visibility = View.GONE
               localAppInstall = false
           }

       }catch (e:Exception){
           localAppInstall = false
       }

        // initUpdate reads localAppInstall, so it must run after the archive check above.
        initUpdate()
        apkViewModel =  ViewModelProvider(this).get(ApkViewModel::class.java)
        observers()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
    }

    private fun observers() {
        // The observer only logs; it does not change the screen.
        apkViewModel.downloadCounter.observe(this, {
            if (null != it){
                Logger.v("Download counter")
            }
        })
    }

    private fun clickInstallAppListener() {
        installedAPK()
    }

    private fun clickFeaturesListener() {
        

        // The view's tag holds the expand state: 0 means collapsed, any other integer means
        // expanded. It must hold a value whose text parses as an integer before the first click,
        // or toInt throws.
        val op = binding.rlyInfo.tag.toString().toInt()

        // Collapses when expanded: hides the container of txtInfoUpdate, resets the tag to 0 and
        // shows the down arrow; the else branch does the reverse.
        if (op !=0){
            (binding.txtInfoUpdate.parent as View ).visibility = View.GONE
            binding.rlyInfo.tag = 0
            binding.rlyInfo.findViewById<TextView>(R.id.txt).setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_baseline_keyboard_arrow_down_24,0)
        }else {
            (binding.txtInfoUpdate.parent as View ).visibility = View.VISIBLE
            binding.rlyInfo.tag = 1
            binding.rlyInfo.findViewById<TextView>(R.id.txt).setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_baseline_keyboard_arrow_up_24,0)
        }

    }

    private fun clickDownloadListener(){
         updateAPK()
    }

    private fun clickRefuseListener(v: View) {
        // OK stores PENDING_UPDATE_APK as true and closes the screen; Cancel only dismisses the
        // dialog and leaves the screen open.
        val dialogBuilder = AlertDialog.Builder(v.context, R.style.MyDialogTheme)
        dialogBuilder.setTitle(R.string.alert)
        dialogBuilder.setMessage(R.string.message_alert)
        dialogBuilder.setPositiveButton(getString(R.string.ok)) { dialog, _ ->
            Preferences.saveBooleanPreference(baseContext, Utils.PENDING_UPDATE_APK, true)
            dialog.dismiss()
            finish()
        }
        dialogBuilder.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
            run {

                dialog.dismiss()
            }
        }
        val alert = dialogBuilder.create()
        alert.show()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
    private fun installedAPK() {
        //Obtenemos la ruta donde se encuentra el apk
        val file = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_FILENAME)
        // Refuses to install a missing archive or one that fails the package and signer check,
        // showing a toast instead.
        if (!file.exists() || !hasInstalledAppSignature(file)) {
            Toast.makeText(this, R.string.ups_try_agin, Toast.LENGTH_SHORT).show()
            return
        }
        val intent: Intent
        var apkUri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(this, packageName, file)
        } else {
            Uri.fromFile(file)
        }
        intent = Intent(Intent.ACTION_VIEW, apkUri)
        intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        // The installer starts in a fresh task, and this activity then finishes.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Without this grant the installer could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(intent)
        finish()
    }

    private fun hasInstalledAppSignature(file: File): Boolean {
        return try {
            // API 28 and later read signingInfo.apkContentsSigners; older versions use the
            // deprecated signatures field. Both branches also require the archive's package name
            // to equal this app's.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val flags = PackageManager.GET_SIGNING_CERTIFICATES
                val archive = packageManager.getPackageArchiveInfo(file.absolutePath, flags)
                val installed = packageManager.getPackageInfo(packageName, flags)
                archive != null && archive.packageName == packageName &&
                        signersMatch(archive.signingInfo?.apkContentsSigners, installed.signingInfo?.apkContentsSigners)
            } else {
                @Suppress("DEPRECATION")
                val flags = PackageManager.GET_SIGNATURES
                val archive = packageManager.getPackageArchiveInfo(file.absolutePath, flags)
                val installed = packageManager.getPackageInfo(packageName, flags)
                @Suppress("DEPRECATION")
                val matches = archive != null && archive.packageName == packageName &&
                        signersMatch(archive.signatures, installed.signatures)
                matches
            }
        } catch (e: Exception) {
            false
        }
    }

    private fun signersMatch(a: Array<Signature>?, b: Array<Signature>?): Boolean {
        // Compares signers as sets, so order and duplicates do not matter: [A, B] against [B, A]
        // is true. A null or empty array on either side gives false.
        return !a.isNullOrEmpty() && !b.isNullOrEmpty() && a.toSet() == b.toSet()
    }

    private fun initUpdate() {

        if (localAppInstall)
                return

        try {
            val installedVersion = packageManager.getPackageInfo(packageName, 0).versionName

            Logger.v(installedVersion)

            // Appends the installed version to the label's current text.
            binding.txtVersionInstalled.text = (binding.txtVersionInstalled.text.toString() + " " + installedVersion)
            val apkJson = Preferences.getStringPreference(baseContext, Utils.SERVER_SETTING, "")

            // The preference defaults to "", so with no stored settings the else branch shows the
            // built-in features text and hides txt.
            if (apkJson!!.isNotEmpty()) {
                val gson = Gson()
                val apkType = object : TypeToken<DApk>() {}.type
                try {
                    val apk: DApk = gson.fromJson(apkJson, apkType)
                    binding.txtVersionUpdate.text = getString(R.string.version_available) + apk.version

                    binding.txtInfoUpdate.text = Utils.getHtml(apk.features);

                    // Newer server version: shows the download button and the server's features.
                    // Otherwise the download controls are hidden and the built-in features text
                    // replaces the server's.
                    if (Utils.compareVersions(apk.version, installedVersion) > 0) {
                        binding.txtVersionUpdate.visibility = View.VISIBLE
                        binding.btnAceptar.visibility = View.VISIBLE
                        binding.rlyInfo.visibility = View.VISIBLE
                        binding.txt.visibility = View.VISIBLE
                        binding.txtInfoUpdate.visibility = View.VISIBLE
                    } else {
                        binding.txtVersionUpdate.visibility = View.GONE
                        binding.btnAceptar.visibility = View.GONE
                        binding.rlyInfo.visibility = View.GONE
                        binding.txt.visibility = View.GONE
                        binding.txtInfoUpdate.visibility = View.VISIBLE
                        binding.txtInfoUpdate.text = Utils.getHtml(getString(R.string.features))
                    }

                } catch (je: JsonSyntaxException) {
                    Logger.v("UpdateAPK: $je")
                }
            } else {
                binding.txtInfoUpdate.text = Utils.getHtml(getString(R.string.features));

                binding.rlyInfo.visibility = View.VISIBLE
                binding.txtInfoUpdate.visibility = View.VISIBLE
                binding.txt.visibility = View.GONE
            }
        } catch (ex: PackageManager.NameNotFoundException) {
            Logger.v("Error PackageManager $ex")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val option: Boolean
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                option = true
            }
            else -> option = super.onOptionsItemSelected(item)
        }
        return option
    }


    private fun updateAPK() {
        val apkJson = Preferences.getStringPreference(baseContext, Utils.SERVER_SETTING, "")

        // With no stored settings the click does nothing.
        if (apkJson!!.isNotEmpty()) {
            val gson = Gson()
            val apkType = object : TypeToken<DApk>() {}.type
            try {
                val apk: DApk = gson.fromJson(apkJson, apkType)

                dm = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                var request = DownloadManager.Request(Uri.parse(apk.file))
                val update = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_FILENAME)
                // Deletes any earlier copy before enqueuing, so the fixed destination receives
                // only this download.
                if (update.exists()) {
                    update.delete()
                }
                val destination = Uri.fromFile(update)
                Logger.v(destination.path!!)
                request.setDestinationUri(destination)
                // Kept so the receiver can match the completion broadcast to this request.
                downloadId = dm!!.enqueue(request)
                binding.btnAceptar.text = getString(R.string.download)
                // Disabling the button prevents a second enqueue while the download runs.
                binding.btnAceptar.isEnabled = false
                apkViewModel.downloaded()
            } catch (je: JsonSyntaxException) {
                Logger.v(" - UpdateAPK $je")
            }
        }
    }


    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try{
            val action = intent.action
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action) {
                val query = DownloadManager.Query()
                query.setFilterById(downloadId)
                val c = dm!!.query(query)
                // The cursor is empty when no download with this id exists, for example while
                // downloadId is still 0; nothing happens then except closing it.
                if (c.moveToFirst()) {
                    val columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    // Only a successful status triggers installedAPK, which checks the package
                    // name and signers again before launching the installer.
                    if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                        val uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                        Logger.v(Uri.parse(uriString)!!.path!!)
                        installedAPK()
                    }
                }
                c.close()
            }
            }catch (e:Exception){
                Logger.v("UpdateAPK install: $e")
            }
        }
    }
}
