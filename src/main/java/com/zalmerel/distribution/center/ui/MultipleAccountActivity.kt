/*
 * Lists the stored sessions in a RecyclerView and lets the user switch to one or delete one. The
 * adapter reports taps through listener as a map that carries an action and a session. Each action
 * first asks for confirmation and acts only on a "yes" answer. Loading resets the session store,
 * saves the chosen session as active and starts OAuth. Deleting collects the ids of the user's
 * offline dispatches and passes them to DeleteTask, which redraws the list and hides the progress
 * dialog when it finishes.
 */
package com.zalmerel.distribution.center.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.common.Dialog
import com.zalmerel.distribution.center.databinding.ActivityMultipleAccountBinding
import com.zalmerel.distribution.center.logic.task.DeleteTask
import com.zalmerel.distribution.center.persistence.entity.ESession
import com.zalmerel.distribution.center.view.BaseActivity
import com.zalmerel.distribution.center.view.adapter.MultipleAccountAdapter
import com.zalmerel.distribution.center.view.impl.ICallback

class MultipleAccountActivity : BaseActivity() {

    private lateinit var binding: ActivityMultipleAccountBinding
    var fragment: Fragment? = null

    /**
     * Expects a HashMap whose "action" key is "load" or "delete" and whose "session" key holds an
     * ESession. Other actions are ignored, and a param that is not a HashMap throws
     * ClassCastException.
     */
    private val listener = object : ICallback {
        override fun callback(param: Any?) {

            val map: HashMap<*, *> = param as HashMap<*, *>
            when (map["action"]) {

                "load" -> loadSession(map["session"] as ESession)
                "delete" -> deleteSession(map["session"] as ESession)

            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMultipleAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.title = getString(R.string.multiple_account)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        toolbar.setTitleTextColor(ContextCompat.getColor(baseContext, R.color.colorAccent))

        binding.recyclerViewMultipleAccount.setHasFixedSize(true)
        binding.recyclerViewMultipleAccount.layoutManager = LinearLayoutManager(this)

        refreshView()
    }

    /**
     * Builds a new adapter from every stored session, so it is called again after each load or
     * delete to show the change.
     */
    internal fun refreshView() {
        binding.recyclerViewMultipleAccount.adapter = MultipleAccountAdapter(box.boxSession().all, listener)
    }

    private fun deleteSession(session : ESession) {

        Dialog.showDialogAsk(
            this,
            object : ICallback {
                override fun callback(param: Any?) {
                    // Any answer other than "yes" closes the prompt and leaves the data unchanged.
                    when(param as String) {
                        "yes" -> {
                            showProgressBar(getString(R.string.deleting_local_data))
                            val offlineTransaction = box.dispatchGroup(session.userId)
                            val offlineTransactionIds = ArrayList<Long>()
                            // Flattens the groups into one list of dispatch ids. For example, two
                            // groups holding 2 and 3 dispatches give 5 ids.
                            for (group in offlineTransaction) {
                                for (dispatch in group.dispatches) {
                                    offlineTransactionIds.add(dispatch.id)
                                }
                            }
                            // The progress dialog stays up until the task's completion callback
                            // runs, which redraws the list first and then dismisses the dialog.
                            DeleteTask(box, offlineTransactionIds, session, { _ ->
                                refreshView()
                                dismissProgressBar()
                            }).execute()
                        }
                    }
                }
            },
            getString(R.string.do_you_delete_session),
            getString(R.string.yes),
            getString(R.string.no)
        )

    }

    private fun loadSession(session: ESession) {

        Dialog.showDialogAsk(
            this,
            object : ICallback {
                override fun callback(param: Any?) {
                    when(param as String) {
                        "yes" -> {
                            // The reset runs before the put, so the chosen session's active flag
                            // is saved after whatever the reset changes.
                            box.resetSession()
                            session.active = true
                            box.boxSession().put(session)
                            refreshView()
                            // OAuth starts only after the store holds the newly active session and
                            // the list has been redrawn.
                            initOAuth()
                        }
                    }
                }
            },
            getString(R.string.do_you_load_session),
            getString(R.string.yes),
            getString(R.string.no)
        )

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen. Every other item is reported as handled without doing
        // anything.
        return when (item.itemId) {
            android.R.id.home -> {
                this.finish()
                true
            }
            else -> true
        }
    }
}
