/*
 * Gson-mapped reply that pairs a result flag and a message with a list of ItemGroupDetail entries.
 */
package com.iss.posmobile.scenes.list.model

import com.google.gson.annotations.SerializedName

data class ItemGroup(
    @SerializedName("result")
    val result: Boolean,
    @SerializedName("data")
    val data: List<ItemGroupDetail>,
    @SerializedName("message")
    val message: String
)
