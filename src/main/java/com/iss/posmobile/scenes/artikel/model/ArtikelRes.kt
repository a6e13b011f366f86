/*
 * Gson model of the search response: a result flag plus the list of ArtikelResData hits.
 */
package com.iss.posmobile.scenes.artikel.model

import com.google.gson.annotations.SerializedName

data class ArtikelRes (
    @SerializedName( "result" ) val result: Boolean,
    @SerializedName( "data" ) val data: List <ArtikelResData>
)
