/*
 * Hands LPViewModel its repository and CompositeDisposable when a ViewModelProvider requests a
 * model. create ignores modelClass and always builds an LPViewModel, so this factory serves only
 * that model.
 */
package com.iss.posmobile.scenes.liefrantproduct.viewmodel

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.iss.posmobile.scenes.liefrantproduct.model.LiefrantDataContract

import io.reactivex.disposables.CompositeDisposable

class LPViewModelFactory(
    private val repository: LiefrantDataContract.Repository,
    private val compositeDisposable: CompositeDisposable
) : ViewModelProvider.Factory {

    /*** This overridden method is for sending dependency to ViewModel*/
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return LPViewModel(repository, compositeDisposable) as T
    }
}
