/*
 * Binds a BranchResData to a settings row and shows its kundenname and filialead. It marks the row
 * against stored preferences: a default label when kod matches defc, and a green check when kod
 * matches ccode.
 */
package com.iss.posmobile.models.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.iss.posmobile.R
import com.iss.posmobile.adapters.GenericAdapter
import com.iss.posmobile.scenes.settings.model.BranchResData
import com.iss.posmobile.utils.PreferenceHelper

class SettingsHolder internal constructor(itemView: View, private var context: Context) : RecyclerView.ViewHolder(itemView), GenericAdapter.Binder<BranchResData> {

    var ib_title_tw: TextView = itemView.findViewById(R.id.ib_title_tw)
    var ib_def_tw: TextView = itemView.findViewById(R.id.ib_def_tw)
    var ib_fil_tw: TextView = itemView.findViewById(R.id.ib_fil_tw)
    var ib_click_iw: ImageView = itemView.findViewById(R.id.ib_click_iw)

    /**
     * Each branch below sets the view state explicitly, because a recycled holder still shows
     * whatever the previous row left.
     */
    override fun bind(param: BranchResData) {

        ib_title_tw.text = param.kundenname
        ib_fil_tw.text = param.filialead

        // label the branch stored as default
        if (param.kod == PreferenceHelper().getStringPreference(context, "defc")!!) {
            ib_def_tw.text = "default"
            ib_def_tw.visibility = View.VISIBLE
        } else {
            ib_def_tw.visibility = View.GONE
        }

        // tick the branch that is currently selected
        if (param.kod == PreferenceHelper().getStringPreference(context, "ccode")!!) {
            ib_click_iw.setImageResource(R.drawable.ic_check_green_a700_24dp)
        } else {
            // Resource id 0 clears the image, so unselected rows show no tick.
            ib_click_iw.setImageResource(0)
        }
    }
}
