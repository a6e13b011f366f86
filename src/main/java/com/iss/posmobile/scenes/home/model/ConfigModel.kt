/*
 * Gson-mapped configuration whose printerMode, invoiceScanMode and allowSeeEk are each a nullable
 * string.
 */
package com.iss.posmobile.scenes.home.model

import com.google.gson.annotations.SerializedName

data class ConfigModel(
    @SerializedName("printerMode") val printerMode: String?,
    @SerializedName("invoiceScanMode") val invoiceScanMode: String?,
    @SerializedName("allowSeeEk") val allowSeeEk: String?
)
