package com.iss.posmobile.scenes.invoiceScan.viewmodel

import com.iss.posmobile.scenes.list.model.LiefDetail

import java.util.ArrayList

object ScanPageInitializer {

    init {
        println("Singleton class invoked.")
    }

    var liefrantItem: LiefDetail? = null

    /**
     * The caller's list is stored by reference, so later changes on either side are shared.
     */
    private var idsArray: ArrayList<String> = ArrayList()
    private var scanType: ScanType? = null

    fun setScannedItems(data: ArrayList<String>){
        idsArray = data
    }

    fun scannedItems(): ArrayList<String>{
        return idsArray
    }

    fun setPageScanType(type: ScanType){
        scanType = type
    }

    fun pageScanType(): ScanType{
        // Defaults to ID when no type was set.
        return scanType ?: ScanType.ID
    }

    /**
     * Throws if the id is absent, since indexOf returns -1.
     */
    fun removeItem(id: String) {
        val indexOf = idsArray.indexOf(id)
        idsArray.removeAt(indexOf)
    }

    /**
     * Resets to the same defaults as a fresh session.
     */
    fun removeSession(){
        liefrantItem = null
        scanType = ScanType.ID
        idsArray = ArrayList()
    }

}
