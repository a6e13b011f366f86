/*
 * Bridges the repository's subject to LiveData and releases scope resources when cleared.
 */
package com.iss.posmobile.scenes.liefchooser.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import com.iss.core.extensions.toLiveData
import com.iss.core.networking.Outcome
import com.iss.posmobile.commons.PostDH
import com.iss.posmobile.scenes.liefchooser.model.LCDataContract
import com.iss.posmobile.scenes.list.model.Lief
import io.reactivex.disposables.CompositeDisposable

class LCViewModel(private val repo: LCDataContract.Repository, private val compositeDisposable: CompositeDisposable) : ViewModel(){

    /**
     * Lazy, so the LiveData is built on first access, with the shared disposable passed along.
     */
    val listLiefFetchOutcome : LiveData<Outcome<Lief>> by lazy {
        repo.listLiefFetchOutcome.toLiveData(compositeDisposable)
    }


    /**
     * publicConnect is 1 only when both credentials are non-null; username "a" with a null
     * password sends null, null, null.
     */
    fun itemLief(url:String,param:String,code:String,ntype:String,companyUsername:String?,companyPassword:String?){
        if(companyUsername!=null && companyPassword!=null) {
            repo.itemLief(url, param, code, ntype, companyUsername, companyPassword,1)
        } else{
            repo.itemLief(url,param,code,ntype,null,null,null)
        }
    }


    override fun onCleared() {
        super.onCleared()
        // Cancels whatever the repository added to the shared disposable; clear, unlike dispose,
        // leaves it usable afterwards.
        compositeDisposable.clear()
        PostDH.destroyLCComponent()
    }

}
