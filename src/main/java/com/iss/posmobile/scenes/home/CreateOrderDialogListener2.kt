/*
 * A singleton dialog click listener; clicks reach an empty onClick and change nothing.
 */
package com.iss.posmobile.scenes.home

import android.content.DialogInterface

internal object CreateOrderDialogListener2: DialogInterface.OnClickListener{
     override fun onClick(di: DialogInterface?, i: Int) {
     }

}
