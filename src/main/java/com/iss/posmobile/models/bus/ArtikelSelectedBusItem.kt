/*
 * Wraps one mutable ArtikelResData; only code in the same module can construct it.
 */
package com.iss.posmobile.models.bus

import com.iss.posmobile.scenes.artikel.model.ArtikelResData

class ArtikelSelectedBusItem internal constructor(var data: ArtikelResData)
