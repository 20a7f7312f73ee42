/*
 * View model that loads incidences through a GraphQL query and publishes the outcome as observable
 * state. `by` sets loading, builds and enqueues the query, and the callback later sets code,
 * message, loading and, on success, `incidences`.
 */
package com.zalmerel.distribution.center.persistence.viewmodel

import androidx.lifecycle.MutableLiveData

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.zalmerel.distribution.center.logic.AppDistributionCenter
import com.zalmerel.distribution.incidences.IncidencesByQuery

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IncidencesViewModel : BaseViewModel() {

    val incidences = MutableLiveData<IncidencesByQuery.Data>()

    /**
     * A null distributorId or orderId becomes Input.absent, so that variable is left out of the
     * query instead of being sent as null.
     */
    fun by(dispatchId: Int, distributorId: Int?, orderId: String?, token: String, limit: Int = 100, offset: Int = 0){
        // This is set directly rather than via the main dispatcher, so callers are expected to be
        // on the main thread.
        loading.value = true

        AppDistributionCenter.getInstance().apolloIncidences(token = token).query(
            IncidencesByQuery(
                limit = Input.fromNullable(limit),
                offset = Input.fromNullable(offset),
                dispatchId = Input.fromNullable(dispatchId),
                distributorId = if(distributorId == null) Input.absent<Int>() else Input.fromNullable(distributorId),
                orderId = if(orderId == null) Input.absent<String>() else Input.fromNullable(orderId)
            )
        ).enqueue(object : ApolloCall.Callback<IncidencesByQuery.Data>() {
            override fun onFailure(e: ApolloException) {
                // Callbacks may arrive off the main thread, and LiveData.value must be set on
                // main, so each result is switched to Dispatchers.Main first.
                GlobalScope.launch {
                    withContext(Dispatchers.Main) {
                        code.value = 500
                        message.value = "${e.message}"
                        loading.value = false
                    }
                }
            }

            override fun onResponse(response: Response<IncidencesByQuery.Data>) {
                GlobalScope.launch {
                    withContext(Dispatchers.Main) {
                        // Only responses without GraphQL errors publish data; a response with
                        // errors leaves the previous `incidences` value unchanged.
                        if (!response.hasErrors()) {
                            loading.value = false
                            code.value = 200
                            message.value = ""
                            incidences.value = response.data()
                        } else {
                            // GraphQL errors are reported with the same 500 code as transport
                            // failures, and the message is the error list's string form.
                            code.value = 500
                            message.value = "${response.errors()}"
                            loading.value = false
                        }
                    }
                }
            }

        })
    }


}
