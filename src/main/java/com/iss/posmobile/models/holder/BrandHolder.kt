/*
 * Binds a BrandDetail to a RecyclerView row through GenericAdapter.Binder by writing its firmaad
 * into the item_name TextView, which is found once when the holder is built.
 */
package com.iss.posmobile.models.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.iss.posmobile.R
import com.iss.posmobile.adapters.GenericAdapter
import com.iss.posmobile.scenes.list.model.BrandDetail

class BrandHolder(itemView: View) : RecyclerView.ViewHolder(itemView), GenericAdapter.Binder<BrandDetail> {

    var textView: TextView = itemView.findViewById(R.id.item_name)

    override fun bind(param: BrandDetail) {
        textView.text = param.firmaad
    }
}
