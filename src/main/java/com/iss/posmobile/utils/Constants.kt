package com.iss.posmobile.utils

object Constants {
    // The JVM property posmobile.api (host:port) points the app at another back-end, as runs and tests do.
    val API = System.getProperty("posmobile.api") ?: "203.0.113.10"
    val API_URL = "http://$API/iss-barcode/v1/"
}
