/*
 * Holds a single mutable string param; the constructor is internal to the module.
 */
package com.iss.posmobile.models.bus

class LiefProdBusItem internal constructor(var param: String)
