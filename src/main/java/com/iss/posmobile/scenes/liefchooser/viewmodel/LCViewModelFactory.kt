/*
 * Supplies LCViewModel with the scoped repository and disposable, since its constructor takes
 * arguments the default factory cannot provide.
 */
package com.iss.posmobile.scenes.liefchooser.viewmodel

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.iss.posmobile.scenes.liefchooser.model.LCDataContract
import io.reactivex.disposables.CompositeDisposable

class LCViewModelFactory(private val repository: LCDataContract.Repository,
                         private val compositeDisposable: CompositeDisposable) : ViewModelProvider.Factory{

    /**
     * Builds an LCViewModel whatever modelClass asks for.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T = LCViewModel(repository, compositeDisposable) as T

}
