/*
 * Splits the layer into a Remote that returns a Single of Lief and a Repository that publishes
 * results through a subject instead of returning them.
 */
package com.iss.posmobile.scenes.liefchooser.model

import com.iss.core.networking.Outcome
import com.iss.posmobile.scenes.list.model.Lief
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

interface LCDataContract {
    interface Remote{
        fun itemLief(url:String,param:String,code: String,ntype:String,companyUsername:String?,companyPassword:String?,publicConnect:Int?):Single<Lief>

    }

    interface Repository{
        val listLiefFetchOutcome: PublishSubject<Outcome<Lief>>
        /**
         * Returns nothing; callers read the result from listLiefFetchOutcome.
         */
        fun itemLief(url:String,param: String,code: String,ntype:String,companyUsername:String?,companyPassword:String?,publicConnect:Int?)

        fun itemLiefHandleError(error: Throwable)
    }

}
