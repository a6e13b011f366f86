/*
 * Gson-mapped user nested in the login response. Only companyUsername and companyPassword are
 * declared nullable.
 */
package com.iss.posmobile.scenes.login.model

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("serverIp")
    val serverIp: String,
    @SerializedName("companyUsername")
    val companyUsername: String?,
    @SerializedName("companyPassword")
    val companyPassword: String?
)
