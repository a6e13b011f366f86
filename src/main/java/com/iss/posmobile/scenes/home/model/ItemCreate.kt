/*
 * Gson-mapped reply to item, order, label and trash writes: success flag, returned id, message,
 * integer type.
 */
package com.iss.posmobile.scenes.home.model

import com.google.gson.annotations.SerializedName

data class ItemCreate(
    @SerializedName("result")
    val result: Boolean,
    @SerializedName("id")
    val id: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("type")
    val type: Int
)
