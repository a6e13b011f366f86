/*
 * Builds a ListViewModel from its one repository and CompositeDisposable and ignores modelClass,
 * so every created model shares both.
 */
package com.iss.posmobile.scenes.list.viewmodel

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.iss.posmobile.scenes.list.model.ListDataContract

import io.reactivex.disposables.CompositeDisposable

class ListViewModelFactory(
    private val repository: ListDataContract.Repository,
    private val compositeDisposable: CompositeDisposable
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked, so a request for any other class still yields a ListViewModel.
        @Suppress("UNCHECKED_CAST")
        return ListViewModel(repository, compositeDisposable) as T
    }
}
