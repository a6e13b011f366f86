/*
 * Maps one JSON printer entry, its id, layout name and printer name, through Gson.
 */
package com.iss.posmobile.scenes.printer.model

import com.google.gson.annotations.SerializedName

data class PrinterListItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("layoutname")
    val layoutname: String,
    @SerializedName("printername")
    val printername: String
)
