/*
 * Immutable record of one scan result: optional check details, the scanned value, the scan type
 * and the isExits flag.
 */
package com.iss.posmobile.scenes.invoiceScan.viewmodel

data class ScanPageResultItem(val details: ArtikelCheckDetails?, val value: String?, val scanType: ScanType, val isExits: Boolean)
