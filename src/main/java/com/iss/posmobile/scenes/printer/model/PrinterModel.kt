/*
 * Maps the printer list response: a result flag, the printer entries and optional error and
 * message texts.
 */
package com.iss.posmobile.scenes.printer.model

import com.google.gson.annotations.SerializedName

data class PrinterModel(
    @SerializedName("result")
    val result: Boolean,
    @SerializedName("data")
    val data: List<PrinterListItem>,
    @SerializedName("errorMessage")
    val errorMessage: String?,
    @SerializedName("message")
    val message: String?
)
