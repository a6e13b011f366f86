/*
 * A bottom sheet that inflates a three-row layout and reports the tapped row to its host activity
 * as a type id. onAttach captures the host as SheetListener, throwing if the host does not
 * implement it, and onDetach clears it again; onViewCreated wires the row clicks once the view
 * exists. Each tap dismisses the sheet before calling the listener.
 */
package com.iss.posmobile.scenes.home

import android.content.Context
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.iss.posmobile.R

/**
 *
 * BottomSheet offering a choice of :
 * - Scan id
 * - Scan Name
 * - Cancel
 *
 */
class ScanTypeSheet : BottomSheetDialogFragment() {
    /**
     * Implemented by the host activity; receives 1 for scan id, 2 for scan name and 3 for cancel.
     */
    interface SheetListener {
        fun selectedTypeId(id: Int)
    }

    /*
    *
    * Preparing listener instance
    *
    * */
    private var mListener: SheetListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.layout_sheet_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    /**
     *
     * Preparing on click for each part
     * (type ids: 1 = scan id, 2 = scan name, 3 = cancel)
     *
     * */
    private fun setUpViews() {
        // dismissAllowingStateLoss does not throw when the host's state is already saved, unlike
        // plain dismiss.
        view!!.findViewById<TextView>(R.id.lsh_tw_scanId).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismissAllowingStateLoss()
                mListener?.selectedTypeId(1)
            }
        })

        view!!.findViewById<TextView>(R.id.lsh_tw_scanName).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismissAllowingStateLoss()
                mListener?.selectedTypeId(2)
            }
        })

        view!!.findViewById<TextView>(R.id.lsh_tw_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismissAllowingStateLoss()
                // Cancel still notifies the listener, with 3, rather than closing silently.
                mListener?.selectedTypeId(3)
            }
        })

    }

    companion object {
        /**
         *
         * Creating instance of current sheet fragment
         *
         * @param bundle: arguments for the sheet fragment
         *
         * */
        @JvmStatic
        fun newInstance(bundle: Bundle): ScanTypeSheet {
            // Data goes in through arguments because the system recreates fragments with the
            // no-argument constructor.
            val fragment = ScanTypeSheet()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SheetListener) {
            this.mListener = context
        } else {
            throw RuntimeException("$context must implement ItemClickListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference keeps the sheet from holding a detached activity; the ?. calls in
        // the click handlers then do nothing.
        this.mListener = null
    }
}
