/*
 * A ViewModelProvider factory that builds ArtikelViewModel from the repository and
 * CompositeDisposable it was given.
 */
package com.iss.posmobile.scenes.artikel.viewmodel

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.iss.posmobile.scenes.artikel.model.ArtikelDataContract

import io.reactivex.disposables.CompositeDisposable

class ArtikelViewModelFactory(
    private val repository: ArtikelDataContract.Repository,
    private val compositeDisposable: CompositeDisposable
): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted; each call makes a new ArtikelViewModel sharing this
        // factory's repository and disposable container.
        return ArtikelViewModel(repository, compositeDisposable) as T
    }

}
