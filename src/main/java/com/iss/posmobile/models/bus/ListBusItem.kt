/*
 * Wraps one non-null, mutable ItemListType; only code in the same module can construct it.
 */
package com.iss.posmobile.models.bus

import com.iss.posmobile.scenes.list.ItemListType

class ListBusItem internal constructor(var type: ItemListType)
