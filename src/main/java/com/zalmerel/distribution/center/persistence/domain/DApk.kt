/*
 * Describes one APK entry as a mutable record that Gson reads and writes by the JSON key named in
 * each annotation.
 */
package com.zalmerel.distribution.center.persistence.domain

import com.google.gson.annotations.SerializedName

/**
 * Size defaults to -1 and each string to empty, so a missing JSON key leaves those values in
 * place.
 */
data class DApk (@SerializedName("name") var name: String="",
                 @SerializedName("size") var size: Long = -1,
                 @SerializedName("url") var url: String = "",
                 @SerializedName("date") var date: String = "",
                 @SerializedName("version") var version: String = "",
                 @SerializedName("category") var category: String = "",
                 @SerializedName("features") var features: String = "",
                 @SerializedName("file") var file: String = "")
