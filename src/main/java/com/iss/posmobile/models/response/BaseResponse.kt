/*
 * Gson-mapped result flag plus errorMessage, read from key "errorMessage" rather than "message".
 */
package com.iss.posmobile.models.response

import com.google.gson.annotations.SerializedName

data class BaseResponse(
        @SerializedName("result") val result:Boolean?,
        @SerializedName("errorMessage") val errorMessage:String?


)
