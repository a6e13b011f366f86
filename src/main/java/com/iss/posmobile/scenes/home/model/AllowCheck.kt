/*
 * Gson-mapped response pairing a result flag with its AllowDetail payload.
 */
package com.iss.posmobile.scenes.home.model

import com.google.gson.annotations.SerializedName

data class AllowCheck(
    @SerializedName("result") val result: Boolean,
    @SerializedName("data") val data: AllowDetail
)
