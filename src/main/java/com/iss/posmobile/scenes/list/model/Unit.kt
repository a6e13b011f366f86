/*
 * Gson fills this from JSON keys result, data (a UnitDetail list) and message.
 */
package com.iss.posmobile.scenes.list.model

import com.google.gson.annotations.SerializedName

data class Unit(
    @SerializedName("result")
    val result: Boolean,
    @SerializedName("data")
    val data: List<UnitDetail>,
    @SerializedName("message")
    val message: String
)
