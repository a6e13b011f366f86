/*
 * Gson-mapped payload holding a nullable username and a nullable password.
 */
package com.iss.posmobile.scenes.home.model

import com.google.gson.annotations.SerializedName

data class CompanyInfoData(
    @SerializedName("username") val username: String?,
    @SerializedName("password") val password: String?
)
