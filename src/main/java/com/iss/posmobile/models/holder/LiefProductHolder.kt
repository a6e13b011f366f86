/*
 * Binds a LiefrantProductData to a RecyclerView row by building one label from its nullable fields
 * and writing that label into item_name.
 */
package com.iss.posmobile.models.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.iss.posmobile.R
import com.iss.posmobile.adapters.GenericAdapter
import com.iss.posmobile.scenes.liefrantproduct.model.LiefrantProductData

class LiefProductHolder(itemView : View) : RecyclerView.ViewHolder(itemView), GenericAdapter.Binder<LiefrantProductData> {

    var textView : TextView = itemView.findViewById(R.id.item_name)

    override fun bind(param: LiefrantProductData) {
        // Each part is added only when it is non-null, so product A, company B and price 1.5 give
        // "A (B)1.5", with the price appended with no space; if every field is null, the row is
        // left with empty text.
        var label=""
        param.productName?.let {
            label = it
        }
        param.companyName?.let {
            label+=" ($it)"
        }
        param.price?.let {
            label+=it
        }
        textView.text = label
    }
}
