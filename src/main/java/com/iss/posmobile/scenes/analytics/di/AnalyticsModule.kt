/*
 * Builds the analytics object graph, with each binding held once per component. ApiService feeds
 * AnalyticsRemoteData, which feeds AnalyticsRepository, which feeds AnalyticsViewModelFactory.
 * ApiService and Scheduler are not provided here, so the dependency component must supply them.
 */
package com.iss.posmobile.scenes.analytics.di

import com.iss.core.networking.Scheduler
import com.iss.posmobile.commons.remote.ApiService
import com.iss.posmobile.scenes.analytics.model.AnalyticsDataContract
import com.iss.posmobile.scenes.analytics.model.AnalyticsRemoteData
import com.iss.posmobile.scenes.analytics.model.AnalyticsRepository
import com.iss.posmobile.scenes.analytics.viewmodel.AnalyticsViewModelFactory
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class AnalyticsModule {

    @AnalyticsScope
    @Provides
    fun viewModelFactory(repo: AnalyticsDataContract.Repository,
                         compositeDisposable: CompositeDisposable): AnalyticsViewModelFactory =
            AnalyticsViewModelFactory(repo, compositeDisposable)

    @AnalyticsScope
    @Provides
    fun registerRepo(remote: AnalyticsDataContract.Remote,
                     scheduler: Scheduler,
                     compositeDisposable: CompositeDisposable): AnalyticsDataContract.Repository =
            AnalyticsRepository(remote, scheduler, compositeDisposable)

    @AnalyticsScope
    @Provides
    fun remoteData(apiService: ApiService): AnalyticsDataContract.Remote =
            AnalyticsRemoteData(apiService)

    /**
     * Scoped, so the repository and the view model factory share this one instance, and clearing
     * it in the view model also cancels the repository's requests.
     */
    @AnalyticsScope
    @Provides
    fun compositeDisposable(): CompositeDisposable = CompositeDisposable()
}
