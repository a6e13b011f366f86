/*
 * Ping response parsed by Gson, made of a result flag with error and informational message text.
 */
package com.iss.posmobile.scenes.splash.model

import com.google.gson.annotations.SerializedName

data class Ping(
    @SerializedName("result") val result:Boolean,
    @SerializedName("errorMessage") val errorMessage:String,
    @SerializedName("message") val message:String
)
