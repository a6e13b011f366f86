/*
 * Forwards article check and update requests to the repository and exposes the repository's
 * outcomes for both as LiveData. Each outcome stream is converted on first access, and its
 * subscription is tied to the shared CompositeDisposable. onCleared clears that disposable and
 * then destroys the invoice scan component through PostDH. Credentials are only sent as a pair.
 */
package com.iss.posmobile.scenes.invoiceScan.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel

import com.iss.core.extensions.toLiveData
import com.iss.core.networking.Outcome
import com.iss.posmobile.commons.PostDH
import com.iss.posmobile.models.response.ArtikelCheckRes
import com.iss.posmobile.models.response.BaseResponse
import com.iss.posmobile.scenes.invoiceScan.model.InvoiceSContract

import io.reactivex.disposables.CompositeDisposable

class InvoiceSViewModel(private val repo: InvoiceSContract.Repository,
                        private val compositeDisposable: CompositeDisposable) : ViewModel() {

    /**
     * Lazy, so the repository stream is converted only when this property is first read, not when
     * the model is built.
     */
    val dataOutcome: LiveData<Outcome<ArtikelCheckRes>> by lazy {
        repo.getDataOutcome().toLiveData(compositeDisposable)
    }

    val updateArtikelOutcome: LiveData<Outcome<BaseResponse>> by lazy {
        repo.getUpdateArtikelOutcome().toLiveData(compositeDisposable)
    }

    fun checkArtikels(url: String,
                      params: String,
                      type: String,
                      liefId: String,
                      code: String,
                      ntype: String,
                      companyUsername: String?,
                      companyPassword: String?){
        // If either value is null, both are sent as null and the trailing flag as null instead of
        // 1. For example, username "a" with a null password sends null, null, null.
        if (companyUsername != null && companyPassword != null){
            repo.checkArtikels(url, params, type, liefId, code,
                    ntype, companyUsername, companyPassword, 1)
        }
        else {
            repo.checkArtikels(url, params, type, liefId, code,
                    ntype, null, null, null)
        }
    }

   fun updateArtikel(url: String,
                      artikelId: String,
                      liefId: String,
                      ek: String,
                     vk: String,
                     stock: String,
                     code: String,
                      ntype: String,
                      companyUsername: String?,
                      companyPassword: String?,
                     listId: String){
        if (companyUsername != null && companyPassword != null){
            repo.updateArtikel(url, artikelId, liefId, ek, vk, stock, code,
                    ntype, companyUsername, companyPassword, 1, listId)
        }
        else {
            repo.updateArtikel(url, artikelId, liefId, ek, vk, stock, code,
                    ntype, null, null, null, listId)
        }
    }

    /**
     * Clearing the disposable ends the subscriptions behind both LiveData fields before the
     * component is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
        PostDH.destroyInvoiceSComponent()
    }

}
