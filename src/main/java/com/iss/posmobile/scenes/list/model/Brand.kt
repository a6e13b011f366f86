/*
 * Gson-mapped reply with a result flag, message and BrandDetail list; missing keys stay null.
 */
package com.iss.posmobile.scenes.list.model

import com.google.gson.annotations.SerializedName

data class Brand(
    @SerializedName("result")
    val result: Boolean,
    @SerializedName("data")
    val data: List<BrandDetail>,
    @SerializedName("message")
    val message: String
)
