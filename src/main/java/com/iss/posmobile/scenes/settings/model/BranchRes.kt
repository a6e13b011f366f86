/*
 * Gson model of the branch list response: a result flag, a count and the entries.
 */
package com.iss.posmobile.scenes.settings.model

import com.google.gson.annotations.SerializedName

data class BranchRes(
    @SerializedName("result") val result: Boolean,
    @SerializedName("count") val count: Int,
    @SerializedName("data") val data: List<BranchResData>
)
