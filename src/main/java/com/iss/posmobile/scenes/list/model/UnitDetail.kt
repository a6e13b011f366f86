/*
 * Gson fills each Unit data entry from the string keys birimid, birimad and ticariad.
 */
package com.iss.posmobile.scenes.list.model

import com.google.gson.annotations.SerializedName

data class UnitDetail(
    @SerializedName("birimid")
    val birimid: String,
    @SerializedName("birimad")
    val birimad: String,
    @SerializedName("ticariad")
    val ticariad: String
)
