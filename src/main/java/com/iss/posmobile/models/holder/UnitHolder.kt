/*
 * Row holder that puts a UnitDetail's birimad into its item_name text whenever the adapter binds
 * it.
 */
package com.iss.posmobile.models.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.iss.posmobile.R
import com.iss.posmobile.adapters.GenericAdapter
import com.iss.posmobile.scenes.list.model.UnitDetail

class UnitHolder(itemView: View) : RecyclerView.ViewHolder(itemView), GenericAdapter.Binder<UnitDetail> {

    /**
     * Found once at construction, so rebinding only sets the text.
     */
    var textView: TextView = itemView.findViewById(R.id.item_name)

    override fun bind(param: UnitDetail) {
        textView.text = param.birimad
    }

}
