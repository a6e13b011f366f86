/*
 * Lets ViewModelProvider build HomeViewModel instances with the repository and CompositeDisposable
 * this factory holds.
 */
package com.iss.posmobile.scenes.home.viewmodel

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.iss.posmobile.scenes.home.model.HomeDataContract

import io.reactivex.disposables.CompositeDisposable

class HomeViewModelFactory(private val repository: HomeDataContract.Repository, private val compositeDisposable: CompositeDisposable) : ViewModelProvider.Factory {

    /**
     * modelClass is never checked, so a HomeViewModel is returned for any request, and each one
     * shares one CompositeDisposable.
     */
    override fun <T:ViewModel> create(modelClass: Class<T>): T {
        return HomeViewModel(repository, compositeDisposable) as T
    }
}
