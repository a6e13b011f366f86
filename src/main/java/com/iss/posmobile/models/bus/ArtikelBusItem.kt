/*
 * Holds a mutable string param and an integer type; only code in the same module can construct it.
 */
package com.iss.posmobile.models.bus

class ArtikelBusItem internal constructor(var param: String, var type: Int)
