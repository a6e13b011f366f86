/*
 * Defines the settings data layer: Remote returns branch data as a Single, while Repository starts
 * a fetch and reports its states through branchFetchOutcome.
 */
package com.iss.posmobile.scenes.settings.model

import com.iss.core.networking.Outcome
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

interface SettingsDataContract {
    interface Repository {
        val branchFetchOutcome: PublishSubject<Outcome<BranchRes>>
        fun branchs(url: String, code: String)
    }

    interface Remote {
        fun branchs(url: String, code: String): Single<BranchRes>
    }
}
