/*
 * Holds one article's purchase price, sale price, stock, id and name as Gson reads them from the
 * JSON keys of the same names; every field is a nullable string.
 */
package com.iss.posmobile.scenes.invoiceScan.viewmodel

import com.google.gson.annotations.SerializedName

data class ArtikelCheckDetails(@SerializedName(value = "pprice") val pprice: String?,
                               @SerializedName(value = "sprice") val sprice: String?,
                               @SerializedName(value = "stock") val stock: String?,
                               @SerializedName(value = "id") val id: String?,
                               @SerializedName(value = "name") val name: String?)
