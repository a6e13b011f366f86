/*
 * Binds one ArtikelResData to a RecyclerView row for GenericAdapter. It shows the artikelad,
 * barkod and artikelad2 values in three TextViews, which are looked up once when the holder is
 * built.
 */
package com.iss.posmobile.models.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.iss.posmobile.R
import com.iss.posmobile.adapters.GenericAdapter
import com.iss.posmobile.scenes.artikel.model.ArtikelResData

class ArtikelHolder internal constructor(itemView: View, var context: Context) : RecyclerView.ViewHolder(itemView), GenericAdapter.Binder<ArtikelResData> {

    var item_name: TextView = itemView.findViewById(R.id.item_name)
    var item_barcode: TextView = itemView.findViewById(R.id.item_barcode)
    var item_name2: TextView = itemView.findViewById(R.id.item_name2)

    override fun bind(param: ArtikelResData) {
        item_name.text = param.artikelad
        item_barcode.text = param.barkod
        // The second name is prefixed with the str_name_2 string resource and a space, which is
        // why this holder keeps a Context.
        item_name2.text = context.getString(R.string.str_name_2) + " " + param.artikelad2
    }
}
