/*
 * Top-level search response: a result flag, an optional list of product entries, and a message.
 */
package com.iss.posmobile.scenes.liefrantproduct.model

import com.google.gson.annotations.SerializedName

data class LiefrantProductRes(
    @SerializedName("result") val result: Boolean,
    @SerializedName("data") val data: List<LiefrantProductData>?,
    @SerializedName("message") val message: String
)
