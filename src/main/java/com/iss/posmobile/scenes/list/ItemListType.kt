/*
 * Enumerates the eight list kinds, such as GROUP, BRAND and PRINTER.
 */
package com.iss.posmobile.scenes.list

enum class ItemListType {
    GROUP, BRAND, LIEF, EIN, PFAND, ARTIKEL, LIEFPROD, PRINTER
}
