/*
 * Binds a PrinterListItem to a RecyclerView row through GenericAdapter.Binder by writing its
 * printername into the item_name TextView, which is found once when the holder is built.
 */
package com.iss.posmobile.models.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.iss.posmobile.R
import com.iss.posmobile.adapters.GenericAdapter
import com.iss.posmobile.scenes.printer.model.PrinterListItem

class PrinterListHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        GenericAdapter.Binder<PrinterListItem> {

    var textView: TextView = itemView.findViewById(R.id.item_name)

    override fun bind(param: PrinterListItem) {
        textView.text = param.printername
    }
}
