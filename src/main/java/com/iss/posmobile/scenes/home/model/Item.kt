/*
 * Gson-mapped item lookup response: success flag, list of ItemDetail records, and server message.
 */
package com.iss.posmobile.scenes.home.model

import com.google.gson.annotations.SerializedName

data class Item(
    @SerializedName("result")
    val result: Boolean,
    @SerializedName("data")
    val data: List<ItemDetail>,
    @SerializedName("message")
    val message: String
)
