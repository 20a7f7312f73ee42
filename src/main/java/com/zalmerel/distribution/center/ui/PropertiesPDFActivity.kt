/*
 * Lets the user choose a paper type and four page margins, then saves them through
 * getBox().saveSetting with the current session. onCreate starts from page index 0 and margins of
 * 20, and takes over the session's saved target values when that chain is non-null. It then fills
 * the four fields and the paper label and wires the picker and save button. The picker dialog
 * rewrites positionPaper and the label. Save reads each field through set, then stores the index
 * and margins and shows a toast. The home button closes the screen.
 */
package com.zalmerel.distribution.center.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.common.DPaper
import com.zalmerel.distribution.center.common.Dialog
import com.zalmerel.distribution.center.common.Utils
import com.zalmerel.distribution.center.databinding.ActivityPropertiesPdfBinding
import com.zalmerel.distribution.center.view.BaseActivity
import com.zalmerel.distribution.center.view.impl.ICallback

class PropertiesPDFActivity : BaseActivity() {
    private lateinit var binding: ActivityPropertiesPdfBinding
    /**
     * Index into papers, also passed to the dialog as the preselected entry.
     */
    private var positionPaper = 0
    private var papers = emptyList<DPaper>()
    private var marginLeft = 20f
    private var marginTop = 20f
    private var marginRight = 20f
    private var marginBottom = 20f
    var fragment : Fragment? =null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPropertiesPdfBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.title =getString(R.string.properties_document)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        toolbar.setTitleTextColor(ContextCompat.getColor(baseContext, R.color.colorAccent))
        // papers must be filled before the label is set below, because positionPaper indexes into
        // it.
        papers = Utils.initPaper()
        getApp().session()?.setting?.target?.let {
            positionPaper = it.page
            marginLeft = it.marginLeft
            marginTop = it.marginTop
            marginRight = it.marginRight
            marginBottom = it.marginBottom
        }
        binding.editLeft.setText(marginLeft.toString())
        binding.editTop.setText(marginTop.toString())
        binding.editRight.setText(marginRight.toString())
        binding.editBottom.setText(marginBottom.toString())
        // get throws if a saved page index lies outside the papers list.
        binding.textSpinnerPaper.text = papers.get(positionPaper).title
        binding.textSpinnerPaper.setTag(positionPaper)
        binding.lytSpinnerPaper.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showDialog()
            }
        })
        // Each set call updates only its own margin, so a field with unparsable text is saved with
        // its previous value while the field still shows the text.
        binding.btnSave.setOnClickListener {
            set(binding.editLeft)
            set(binding.editTop)
            set(binding.editRight)
            set(binding.editBottom)
            // The session is force-unwrapped here, so a null session throws instead of saving.
            getBox().saveSetting(positionPaper,marginLeft, marginTop, marginRight, marginBottom, getApp().session()!!)
            Toast.makeText(this@PropertiesPDFActivity, getString(R.string.saved), Toast.LENGTH_LONG).show()
        }
    }

    // Reads the margin typed into the given field; unparsable input keeps the old value
    private fun set(edit: EditText) {
        try {
            // Dispatch is by view id; any id other than the three listed falls to the else branch
            // and is read as the left margin.
            when (edit.id) {
                R.id.editRight -> marginRight = binding.editRight.text.toString().toFloat()
                R.id.editTop -> marginTop = binding.editTop.text.toString().toFloat()
                R.id.editBottom -> marginBottom = binding.editBottom.text.toString().toFloat()
                else -> marginLeft = binding.editLeft.text.toString().toFloat()
            }
        } catch (ex: Exception) {

        }
    }

    private fun showDialog() {
        // Titles are added in papers order, so the index the dialog returns maps straight back to
        // a paper.
        val list: MutableList<String> = ArrayList()
        for (paper in papers) {
            list.add(paper.title)
        }
        Dialog.showSingleSelection(this,
                getString(R.string.paper_type),
                list,
                object : ICallback {
                    override fun callback(result: Any?) {
                        // The callback result is cast to Int, so any other type throws here.
                        positionPaper = result as Int
                        binding.textSpinnerPaper.text = papers.get(positionPaper).title
                        binding.textSpinnerPaper.setTag(positionPaper)
                    }
                },
                positionPaper)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item is reported as handled, including ones this screen does not act on.
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> true
        }
    }
}
