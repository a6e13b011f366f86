/*
 * One entry of the response's data list; Gson fills each field by its SerializedName key and
 * leaves absent keys null.
 */
package com.iss.posmobile.scenes.liefrantproduct.model

import com.google.gson.annotations.SerializedName

data class LiefrantProductData(
    @SerializedName("productName") val productName: String?,
    @SerializedName("companyName") val companyName: String?,
    @SerializedName("price") val price: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("barcode") val barcode: String?
)
