/*
 * Gson model of one branch entry; each field maps to the JSON key of the same name.
 */
package com.iss.posmobile.scenes.settings.model

import com.google.gson.annotations.SerializedName

data class BranchResData(
    @SerializedName("kundenname") val kundenname: String,
    @SerializedName("filialead") val filialead: String,
    @SerializedName("kod") val kod: String
)
