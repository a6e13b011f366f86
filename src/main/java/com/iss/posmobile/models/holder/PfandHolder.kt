/*
 * Binds a PfandDetail to a RecyclerView row through GenericAdapter.Binder by writing its pfandadi
 * into the item_name TextView, which is found once when the holder is built.
 */
package com.iss.posmobile.models.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.iss.posmobile.R
import com.iss.posmobile.adapters.GenericAdapter
import com.iss.posmobile.scenes.list.model.PfandDetail

class PfandHolder(itemView: View) : RecyclerView.ViewHolder(itemView), GenericAdapter.Binder<PfandDetail> {

    var textView: TextView = itemView.findViewById(R.id.item_name)

    override fun bind(param: PfandDetail) {
        textView.text = param.pfandadi
    }
}
