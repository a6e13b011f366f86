/*
 * Turns the repository's two result streams into LiveData and forwards both kinds of search to the
 * repository. It passes the company credentials, plus a trailing 1, only when both are present.
 * The LiveData values are built lazily, so the conversion and its subscription into the shared
 * CompositeDisposable happen on first read. When the ViewModel is cleared, those subscriptions are
 * cleared and PostDH.destroyArtikelComponent is called.
 */
package com.iss.posmobile.scenes.artikel.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import com.iss.core.extensions.toLiveData
import com.iss.core.networking.Outcome
import com.iss.posmobile.commons.PostDH
import com.iss.posmobile.scenes.artikel.model.ArtikelDataContract
import com.iss.posmobile.scenes.artikel.model.ArtikelRes

import io.reactivex.disposables.CompositeDisposable

class ArtikelViewModel(
    private val repo: ArtikelDataContract.Repository,
    private val compositeDisposable: CompositeDisposable
): ViewModel() {

    /**
     * Built on first access; later reads return the same LiveData, so the repository stream is
     * converted and tracked in compositeDisposable once.
     */
    val artikelOutcome: LiveData<Outcome<ArtikelRes>> by lazy {
        repo.artikelOutcome.toLiveData(compositeDisposable)
    }

    val artikel2Outcome: LiveData<Outcome<ArtikelRes>> by lazy {
        repo.artikel2Outcome.toLiveData(compositeDisposable)
    }

    fun search(url:String,param:String,code:String,ntype:String,companyUsername:String?,companyPassword:String?)
    {
        // Credentials go through only as a pair: with username "u" and password null, both are
        // sent as null and the last argument is null instead of 1.
        if(companyUsername!=null && companyPassword!=null) repo.search(url,param,code,ntype,companyUsername,companyPassword,1)
        else repo.search(url,param,code,ntype,null,null,null)
    }

    fun search2(url:String,param:String,code:String,ntype:String,companyUsername:String?,companyPassword:String?)
    {
        // Uses the same pairing rule as search, but calls the repository's search2, whose results
        // arrive through artikel2Outcome.
        if(companyUsername!=null && companyPassword!=null) repo.search2(url,param,code,ntype,companyUsername,companyPassword,1)
        else repo.search2(url,param,code,ntype,null,null,null)
    }

    override fun onCleared() {
        super.onCleared()

        // clear disposes every tracked subscription but leaves the container reusable, unlike
        // dispose.
        compositeDisposable.clear()

        PostDH.destroyArtikelComponent()
    }

}
