/*
 * Gson-mapped login response holding a result flag, the User under "data", a message, an error
 * message, a session id and an integer type.
 */
package com.iss.posmobile.scenes.login.model

import com.google.gson.annotations.SerializedName

data class Login(
    @SerializedName("result")
    val result: Boolean,
    @SerializedName("data")
    val data: User,
    @SerializedName("message")
    val message: String,
    @SerializedName("errorMessage")
    val errorMessage: String,
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("type")
    val type: Int
)
