/*
 * Holds one mutable liefId string; the constructor is internal to the module.
 */
package com.iss.posmobile.models.bus

class ScanPageBusItem internal constructor(var liefId: String)
