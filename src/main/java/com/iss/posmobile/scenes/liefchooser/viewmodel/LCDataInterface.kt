package com.iss.posmobile.scenes.liefchooser.viewmodel

/**
 * Callbacks for the chooser UI when a Lief is picked or the dialog is dismissed.
 */
interface LCDataInterface{
    fun selectedLief()
    fun dismissLief()
}
