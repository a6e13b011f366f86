/*
 * Holds one record that Gson fills from the JSON keys id, tedkod and ticariad, each as a string.
 */
package com.iss.posmobile.scenes.list.model

import com.google.gson.annotations.SerializedName

data class LiefDetail(@SerializedName("id")
                                 val id: String,
                                 @SerializedName("tedkod")
    val tedkod: String,
                                 @SerializedName("ticariad")
    val ticariad: String)
