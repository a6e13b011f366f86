/*
 * Gson-mapped pair of nullable type and value strings from one JSON item.
 */
package com.iss.posmobile.models.response

import com.google.gson.annotations.SerializedName

data class AnalyticsDetail(
    @SerializedName("type") val type:String?,
    @SerializedName("value") val value:String?
)
