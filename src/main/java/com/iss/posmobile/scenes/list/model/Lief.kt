/*
 * Gson-mapped reply that pairs a result flag and a message with a list of LiefDetail entries.
 */
package com.iss.posmobile.scenes.list.model

import com.google.gson.annotations.SerializedName

data class Lief(
    @SerializedName("result")
    val result: Boolean,
    @SerializedName("data")
    val data: List<LiefDetail>,
    @SerializedName("message")
    val message: String
)
