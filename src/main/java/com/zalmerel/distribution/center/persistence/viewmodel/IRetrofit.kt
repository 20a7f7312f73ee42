/*
 * Retrofit service interface with three GET endpoints; each method returns an unexecuted Call that
 * the caller must execute or enqueue.
 */
package com.zalmerel.distribution.center.persistence.viewmodel

import com.zalmerel.distribution.center.persistence.domain.DAccount
import com.zalmerel.distribution.center.persistence.domain.DApk

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface IRetrofit {

    @GET("openid/userinfo")
    fun userInfo(@Header("Authorization") authorization: String): Call<DAccount>

    @GET("download/apk/{id}")
    fun downloadCounter(@Path("id") id: Int): Call<Any>

    @GET("api/app/{namespace}")
    fun apk(@Path("namespace") namespace: String): Call<DApk>

}
