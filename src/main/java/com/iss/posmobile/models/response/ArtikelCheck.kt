/*
 * Gson-mapped entry holding the isExits flag, a value string and nested ArtikelCheckDetails, each
 * of them nullable.
 */
package com.iss.posmobile.models.response

import com.google.gson.annotations.SerializedName
import com.iss.posmobile.scenes.invoiceScan.viewmodel.ArtikelCheckDetails

data class ArtikelCheck(
    @SerializedName("isExits") val isExits:Boolean?,
    @SerializedName("value") val value:String?,
    @SerializedName("details") val details: ArtikelCheckDetails?
)
