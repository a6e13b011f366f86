/*
 * Holds one record deserialized by Gson from JSON, where each @SerializedName key matches its
 * property name, so renaming a Kotlin property leaves the expected JSON key unchanged.
 */
package com.iss.posmobile.scenes.home.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is a String with no default value, so values stay as the received text and any
 * numeric use must parse them first. Because this is a data class, equals, hashCode and copy cover
 * all twenty fields.
 */
data class ItemDetail(
    @SerializedName("artikelid")    val artikelid: String,
    @SerializedName("artikelad")    val artikelad: String,
    @SerializedName("artikelad2")   val artikelad2: String,
    @SerializedName("mwst")         val mwst: String,
    @SerializedName("grupad")       val grupad: String,
    @SerializedName("grupid")       val grupid: String,
    @SerializedName("firmaid")      val firmaid: String,
    @SerializedName("firmaad")      val firmaad: String,
    @SerializedName("id")           val id: String,
    @SerializedName("ticariad")     val ticariad: String,
    @SerializedName("birimid")      val birimid: String,
    @SerializedName("birimad")      val birimad: String,
    @SerializedName("artikelno")    val artikelno: String,
    @SerializedName("pfandadi")     val pfandadi: String,
    @SerializedName("toplamstok")   val toplamstok: String,
    @SerializedName("agirlik")      val agirlik: String,
    @SerializedName("alisfiyat")    val alisfiyat: String,
    @SerializedName("satisfiyat")   val satisfiyat: String,
    @SerializedName("barkod")       val barkod: String,
    @SerializedName("liefproduktid") val liefproduktid: String,
)
