/*
 * One element of ItemGroup's data list, mapped by Gson from grupid, grupad and mwst, all kept as
 * strings.
 */
package com.iss.posmobile.scenes.list.model

import com.google.gson.annotations.SerializedName

data class ItemGroupDetail(
    @SerializedName("grupid")
    val grupid: String,
    @SerializedName("grupad")
    val grupad: String,
    @SerializedName("mwst")
    val mwst: String
)
