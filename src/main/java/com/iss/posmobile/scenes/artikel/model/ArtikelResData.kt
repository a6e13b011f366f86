/*
 * Gson model of one search hit; Gson can leave these non-null String properties null when a key is
 * absent.
 */
package com.iss.posmobile.scenes.artikel.model

import com.google.gson.annotations.SerializedName

data class ArtikelResData (
    @SerializedName( "artikelad" ) val artikelad: String,
    @SerializedName( "artikelad2" ) val artikelad2: String,
    @SerializedName( "artikelid" ) val artikelid: String,
    @SerializedName( "barkod" ) val barkod: String
)
