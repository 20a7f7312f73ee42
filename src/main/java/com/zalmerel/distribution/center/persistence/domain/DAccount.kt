/*
 * Holds one account's profile as a mutable record that Gson maps by the JSON key in each
 * annotation.
 */
package com.zalmerel.distribution.center.persistence.domain

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor; keys absent from the
 * JSON keep empty strings and id -1.
 */
data class DAccount(@SerializedName("sub") var sub: String = "",
                    @SerializedName("nickname") var nickname: String = "",
                    @SerializedName("id") var id: Long = -1,
                    @SerializedName("address") var address: String = "",
                    @SerializedName("phone") var phone: String = "",
                    @SerializedName("name") var name: String = "",
                    @SerializedName("email") var email: String = "")
