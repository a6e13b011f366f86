/*
 * Supplies the settings ViewModel with its repository and disposable container, because
 * ViewModelProvider cannot pass constructor arguments by itself.
 */
package com.iss.posmobile.scenes.settings.viewmodel

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.iss.posmobile.scenes.settings.model.SettingsDataContract
import io.reactivex.disposables.CompositeDisposable

class SettingsViewModelFactory(
        private val repository: SettingsDataContract.Repository
        , private val compositeDisposable: CompositeDisposable

) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass and always builds a SettingsViewModel, cast to the requested type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SettingsViewModel(repository
            , compositeDisposable) as T
}
