/*
 * Gson-mapped registration response, where each property is bound to the JSON key named in its
 * SerializedName.
 */
package com.iss.posmobile.scenes.register.model

import com.google.gson.annotations.SerializedName

data class Register(
    @SerializedName("result") val result: Boolean,
    @SerializedName("id") val id: String,
    @SerializedName("message") val message: String,
    @SerializedName("errorMessage") val errorMessage: String,
    @SerializedName("type") val type: Int
)
