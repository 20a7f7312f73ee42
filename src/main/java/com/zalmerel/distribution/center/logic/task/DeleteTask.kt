/*
 * Deletes the given dispatches and, when one is passed, a session record, on an `AsyncTask`
 * background thread. It then reports to the callback on the main thread with a success flag and a
 * fixed message.
 */
package com.zalmerel.distribution.center.logic.task

import android.annotation.SuppressLint
import android.os.AsyncTask

import com.zalmerel.distribution.center.persistence.entity.ESession
import com.zalmerel.distribution.center.persistence.impl.IPersistence

import java.util.HashMap

@SuppressLint("StaticFieldLeak")
class DeleteTask(private val box: IPersistence,
                 private val ids: List<Long>,
                 private val session: ESession?,
                 callback: ((data: HashMap<String, Any?>) -> Unit)) : AsyncTask<Void, Int, Boolean>() {

    private val call = callback

    override fun doInBackground(vararg params: Void?): Boolean {
        // Ids are removed one by one in list order. An empty list removes nothing and still
        // reports success.
        ids.forEach {
            box.removeDispatch(it)
        }
        session?.let{
            box.boxSession().remove(it)
        }
        return true
    }

    override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)
        with(HashMap<String, Any?>()) {
            this["success"] = result!!
            this["message"] = "DispatchDeleteTask"
            call(this)
        }
    }
}
