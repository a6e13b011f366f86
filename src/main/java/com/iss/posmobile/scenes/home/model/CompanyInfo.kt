/*
 * Gson-mapped response with a nullable result flag and CompanyInfoData payload.
 */
package com.iss.posmobile.scenes.home.model

import com.google.gson.annotations.SerializedName

data class CompanyInfo(
    @SerializedName("result") val result: Boolean?,
    @SerializedName("data") val data: CompanyInfoData?
)
