/*
 * Gson fills this from JSON keys result, data (a PfandDetail list) and message.
 */
package com.iss.posmobile.scenes.list.model

import com.google.gson.annotations.SerializedName

data class Pfand(
    @SerializedName("result")
    val result: Boolean,
    @SerializedName("data")
    val data: List<PfandDetail>,
    @SerializedName("message")
    val message: String
)
