/*
 * Loads the user's account and the distribution-center record from two remote sources and
 * publishes them through LiveData for the UI. userInfo builds a Retrofit client for the given base
 * URL and posts the DAccount reply, or null on any failure. centerOfDistribution runs a GraphQL
 * query through the app's Apollo client and reports its outcome through the inherited code and
 * message fields. Both set the shared loading flag to true before the call and back to false once
 * a reply or failure arrives.
 */
package com.zalmerel.distribution.center.persistence.viewmodel

import androidx.lifecycle.MutableLiveData

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.exception.ApolloException
import com.zalmerel.distribution.center.CenterDistributionQuery
import com.zalmerel.distribution.center.logic.AppDistributionCenter
import com.zalmerel.distribution.center.persistence.domain.DAccount

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountViewModel : BaseViewModel() {
    val account = MutableLiveData<DAccount>()
    val centerOfDistribution = MutableLiveData<CenterDistributionQuery.Data>()
    fun userInfo(url: String, token: String) {
        // Assigned through value, so this method must be called on the main thread.
        loading.value = true
        // A new Retrofit instance is built on every call, so the base URL can differ from call to
        // call.
        Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(IRetrofit::class.java)
            .userInfo(token)
            .enqueue(object : Callback<DAccount> {
                // Retrofit on Android delivers these callbacks on the main thread, which is why
                // value can be set directly here.
                override fun onFailure(call: Call<DAccount>, t: Throwable) {
                    account.value = null
                    loading.value = false
                }

                override fun onResponse(call: Call<DAccount>, response: Response<DAccount>) {
                    // Any status other than 200, for example 201 or 204, also posts null, so
                    // observers cannot tell a rejected request from a network failure.
                    account.value = if (response != null && response.code() == 200)
                        response.body() else null
                    loading.value = false
                }
            })
    }

    fun centerOfDistribution(token: String) {
        loading.value = true
        AppDistributionCenter.getInstance().apollo(token)
            .query(CenterDistributionQuery())
            .enqueue(object : ApolloCall.Callback<CenterDistributionQuery.Data>() {
                override fun onFailure(e: ApolloException) {
                    // Apollo callbacks arrive off the main thread, so the update is moved to the
                    // main dispatcher before LiveData values are set.
                    GlobalScope.launch {
                        withContext(Dispatchers.Main) {
                            code.value = 500
                            message.value = e.message.toString()
                            loading.value = false
                        }
                    }
                }

                override fun onResponse(response: com.apollographql.apollo.api.Response<CenterDistributionQuery.Data>) {
                    GlobalScope.launch {
                        withContext(Dispatchers.Main) {
                            if (!response.hasErrors()) {
                                loading.value = false
                                code.value = 200
                                message.value = ""
                                // The non-null assertion throws if a reply has neither errors nor
                                // data.
                                centerOfDistribution.value = response.data()!!
                            } else {
                                code.value = 500
                                // The message holds the error list's toString text, not a single
                                // error message.
                                message.value = response.errors().toString()
                                loading.value = false
                            }
                        }
                    }
                }

            })
    }
}
