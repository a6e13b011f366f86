/*
 * Carries a nullable ItemListType and a payload of any type, with the barcode null unless it is
 * given.
 */
package com.iss.posmobile.models.bus

import com.iss.posmobile.scenes.list.ItemListType

class HomeBusItem internal constructor(var type: ItemListType?, var data: Any?, var barcode: String? = null)
