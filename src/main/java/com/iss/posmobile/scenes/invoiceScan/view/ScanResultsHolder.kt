/*
 * Binds one scan result row in a RecyclerView and wires its save button to the listener. The row
 * is expanded, with editable fields and a save button, when isExits is set, and collapsed to an
 * arrow otherwise. The title comes from the scan type and value, and the fields come from the
 * item's details. On save, the entered quantity is added to the known stock, and saveArtikel
 * receives the details id, both price fields, the summed stock and the scanned value.
 */
package com.iss.posmobile.scenes.invoiceScan.view

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.iss.posmobile.R
import com.iss.posmobile.adapters.GenericAdapter
import com.iss.posmobile.scenes.invoiceScan.viewmodel.ScanPageCellInterface
import com.iss.posmobile.scenes.invoiceScan.viewmodel.ScanPageResultItem
import com.iss.posmobile.scenes.invoiceScan.viewmodel.ScanType
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.functions.Consumer

/**
 * context only supplies the title prefix strings; listener is called from the save button's click
 * handler.
 */
class ScanResultsHolder(itemView: View,
                        var context: Context,
                        var listener: ScanPageCellInterface) : RecyclerView.ViewHolder(itemView), GenericAdapter.Binder<ScanPageResultItem> {

    private val isp_wrapper_rl = itemView.findViewById<RelativeLayout>(R.id.isp_wrapper_rl)
    private val isp_fld_ll = itemView.findViewById<LinearLayout>(R.id.isp_fld_ll)
    private val isp_title_tw = itemView.findViewById<TextView>(R.id.isp_title_tw)
    private val isp_name_tw = itemView.findViewById<TextView>(R.id.isp_name_tw)
    private val isp_ek_et = itemView.findViewById<EditText>(R.id.isp_ek_et)
    private val isp_vk_et = itemView.findViewById<EditText>(R.id.isp_vk_et)
    private val isp_quantity_et = itemView.findViewById<EditText>(R.id.isp_quantity_et)
    private val isp_save_btn = itemView.findViewById<Button>(R.id.isp_save_btn)
    private val isp_arrow_iw = itemView.findViewById<ImageView>(R.id.isp_arrow_iw)

    @SuppressLint("SetTextI18n")
    override fun bind(data: ScanPageResultItem) {

        // Rows with isExits set show the price and quantity fields and the save button on the
        // highlighted background; other rows show only the arrow on the normal background.
        if (data.isExits){
            isp_arrow_iw.visibility = View.GONE
            isp_save_btn.visibility = View.VISIBLE
            isp_fld_ll.visibility = View.VISIBLE

            isp_wrapper_rl.setBackgroundResource(R.drawable.item_scan_page_background)
        }
        else{
            isp_arrow_iw.visibility = View.VISIBLE
            isp_save_btn.visibility = View.GONE
            isp_fld_ll.visibility = View.GONE

            isp_wrapper_rl.setBackgroundResource(R.drawable.item_scan_page_background_normal)
        }

        // The title shows the scanned value under its kind, and the second line shows the other
        // identifier from the details: the name for an ID scan, the id for a Name scan. For a scan
        // type other than these two, neither text is set here.
        if (data.scanType == ScanType.ID){
            isp_title_tw.text = context.getString(R.string.str_artikel_id) + ": " +
                    data.value

            isp_name_tw.text = data.details?.name
        }
        else if (data.scanType == ScanType.Name){
            isp_title_tw.text = context.getString(R.string.str_artikel_name) + ": " +
                    data.value

            isp_name_tw.text = data.details?.id
        }

        // Fields are cleared when details are missing so a recycled view does not keep the values
        // of the row it showed before.
        if (data.details != null){
            isp_ek_et.setText(data.details.pprice)
            isp_vk_et.setText(data.details.sprice)
            isp_quantity_et.setText(data.details.stock)
        }
        else{
            isp_ek_et.setText("")
            isp_vk_et.setText("")
            isp_quantity_et.setText("")
        }

        RxView.clicks(isp_save_btn).subscribe(object : Consumer<Any>{
            override fun accept(t: Any?) {
                // New stock is the entered quantity added to the stock already known; an empty
                // quantity adds nothing
                val enteredQuantity = isp_quantity_et.text.toString().toIntOrNull() ?: 0
                // Example: known stock "5" with an entered "3" saves "8"; missing details count as
                // stock 0.
                val knownStock = Integer.parseInt(data.details?.stock ?: "0")

                val newStock = (enteredQuantity + knownStock).toString()

                // The scanned value is what goes in as the listId argument.
                listener.saveArtikel(data.details?.id!!,
                        isp_ek_et.text.toString(), isp_vk_et.text.toString(),
                        newStock, data.value!!)
            }

        })
    }
}
