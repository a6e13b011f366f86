package com.iss.posmobile.utils

object Constants {
    val API = "203.0.113.10"
    val API_URL = "http://$API/iss-barcode/v1/"
}
