/*
 * Gson-mapped check response: a success flag plus one integer data value.
 */
package com.iss.posmobile.scenes.home.model

import com.google.gson.annotations.SerializedName

data class ItemCheck(
    @SerializedName("result")
    val result: Boolean,
    @SerializedName("data")
    val data: Int
)
