/*
 * Gson fills each Pfand data entry from JSON keys pfandadi and artikelno.
 */
package com.iss.posmobile.scenes.list.model

import com.google.gson.annotations.SerializedName

data class PfandDetail(
    @SerializedName("pfandadi")
    val pfandadi: String,
    @SerializedName("artikelno")
    val artikelno: String
)
