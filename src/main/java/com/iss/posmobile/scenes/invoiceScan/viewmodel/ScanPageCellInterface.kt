/*
 * Callback a scan result row uses to save an article's prices and stock.
 */
package com.iss.posmobile.scenes.invoiceScan.viewmodel

interface ScanPageCellInterface {
    fun saveArtikel(id: String,
                    ek: String,
                    vk: String,
                    stock: String,
                    listId: String)
}
