/*
 * Chooses the view holder for a list row from the ItemListType alone and wraps the given view in
 * it. GROUP, BRAND, LIEF, EIN and PFAND each map to their own holder, and any other type falls
 * back to GroupHolder.
 */
package com.iss.posmobile.models.holder

import android.support.v7.widget.RecyclerView
import android.view.View

import com.iss.posmobile.scenes.list.ItemListType

object HolderFactory {

    fun create(view: View, viewType: Int, itemType: ItemListType): RecyclerView.ViewHolder {

        when (itemType){

            ItemListType.GROUP -> return GroupHolder(view)
            ItemListType.BRAND -> return BrandHolder(view)
            ItemListType.LIEF -> return LiefHolder(view)
            ItemListType.EIN -> return UnitHolder(view)
            ItemListType.PFAND -> return PfandHolder(view)
            else -> return GroupHolder(view)
        }
    }
}
