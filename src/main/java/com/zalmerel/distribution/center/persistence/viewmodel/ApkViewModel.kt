/*
 * Queries the app's update server for this package's latest release and reports a download to it;
 * the server's base URL comes from a string resource. apk posts the DApk reply to version, or null
 * on failure or any status other than 200. downloaded makes a call whose outcome is only logged.
 * Neither method touches the inherited loading, code or message fields.
 */
package com.zalmerel.distribution.center.persistence.viewmodel

import androidx.lifecycle.MutableLiveData

import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.common.Logger
import com.zalmerel.distribution.center.logic.AppDistributionCenter
import com.zalmerel.distribution.center.persistence.domain.DApk

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApkViewModel : BaseViewModel() {
    val version = MutableLiveData<DApk>()
    val downloadCounter = MutableLiveData<Any>()

    fun apk() {
        Retrofit.Builder()
            .baseUrl(AppDistributionCenter.getInstance().getString(R.string.server_apk_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(IRetrofit::class.java)
            .apk("com.zalmerel.distribution.center")
            .enqueue(object : Callback<DApk> {
                override fun onFailure(call: Call<DApk>, t: Throwable) {
                    version.value = null
                }

                override fun onResponse(call: Call<DApk>, response: Response<DApk>) {
                    version.value = if (response != null && response.code() == 200)
                        response.body() else null
                }
            })
    }

    fun downloaded() {
        Retrofit.Builder()
            .baseUrl(AppDistributionCenter.getInstance().getString(R.string.server_apk_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(IRetrofit::class.java)
            .downloadCounter(20)
            .enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    // A failure is only logged, and no LiveData field is changed on either
                    // outcome.
                    Logger.v("$t")
                }

                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    Logger.v("app downloaded")
                }
            })
    }
}
