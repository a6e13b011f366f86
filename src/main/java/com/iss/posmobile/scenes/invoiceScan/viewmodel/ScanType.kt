/*
 * The two kinds of scan, ID and Name, that a ScanPageResultItem can carry.
 */
package com.iss.posmobile.scenes.invoiceScan.viewmodel

enum class ScanType {
    ID,
    Name
}
