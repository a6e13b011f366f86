/*
 * Gson-mapped reply with a result flag, the JSON "message" exposed as errorMessage, and
 * ArtikelCheck entries.
 */
package com.iss.posmobile.models.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ArtikelCheckRes(
    @SerializedName("result") val result:Boolean?,
    @SerializedName("message") val errorMessage:String?,
    @SerializedName("data") val data:ArrayList<ArtikelCheck>?
)
