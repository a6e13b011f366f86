/*
 * Keeps scan page state in a process-wide singleton: the selected supplier item, the list of
 * scanned ids and the scan type. pageScanType falls back to ID when the type is unset, and
 * removeSession resets all three.
 */
package com.iss.posmobile.scenes.invoiceScan.viewmodel

import com.iss.posmobile.scenes.list.model.LiefDetail

import java.util.ArrayList

object ScanPageInitializer {

    init {
        println("Singleton class invoked.")
    }

    var liefrantItem: LiefDetail? = null

    private var scannedIds: ArrayList<String> = ArrayList()
    private var scanType: ScanType? = null

    /**
     * Stores the given list itself rather than a copy, so later changes by either side are shared.
     */
    fun setScannedItems(data: ArrayList<String>){
        scannedIds = data
    }

    fun scannedItems(): ArrayList<String>{
        return scannedIds
    }

    fun setPageScanType(type: ScanType){
        scanType = type
    }

    fun pageScanType(): ScanType{
        return scanType ?: ScanType.ID
    }

    /**
     * Removes the first entry equal to id; an absent id leaves the list as it is.
     */
    fun removeItem(id: String) {
        scannedIds.remove(id)
    }

    fun removeSession(){
        liefrantItem = null
        scanType = ScanType.ID
        scannedIds = ArrayList()
    }

}
