/*
 * Binds a LiefDetail to a RecyclerView row through GenericAdapter.Binder by writing its ticariad
 * into the item_name TextView, which is found once when the holder is built.
 */
package com.iss.posmobile.models.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.iss.posmobile.R
import com.iss.posmobile.adapters.GenericAdapter
import com.iss.posmobile.scenes.list.model.LiefDetail

class LiefHolder(itemView: View) : RecyclerView.ViewHolder(itemView), GenericAdapter.Binder<LiefDetail> {

    var textView: TextView = itemView.findViewById(R.id.item_name)

    override fun bind(param: LiefDetail) {
        textView.text = param.ticariad
    }
}
