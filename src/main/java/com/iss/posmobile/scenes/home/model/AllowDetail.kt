/*
 * Gson-mapped payload holding the allowPublic value as an integer.
 */
package com.iss.posmobile.scenes.home.model

import com.google.gson.annotations.SerializedName

data class AllowDetail(
    @SerializedName("allowPublic") val allowPublic : Int
)
