/*
 * One element of Brand's data list, mapped by Gson from the firmaid and firmaad keys.
 */
package com.iss.posmobile.scenes.list.model

import com.google.gson.annotations.SerializedName

data class BrandDetail(
    @SerializedName("firmaid")
    val firmaid: String,
    @SerializedName("firmaad")
    val firmaad: String
)
