/*
 * Supplies the splash screen's object graph, wiring ApiService into the remote source, the remote
 * into the repository, and the repository into the view model factory.
 */
package com.iss.posmobile.scenes.splash.di

import com.iss.core.networking.Scheduler
import com.iss.posmobile.commons.remote.ApiService
import com.iss.posmobile.scenes.splash.model.SplashDataContract
import com.iss.posmobile.scenes.splash.model.SplashRemoteData
import com.iss.posmobile.scenes.splash.model.SplashRepository
import com.iss.posmobile.scenes.splash.viewmodel.SplashViewModelFactory
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable
import retrofit2.Retrofit

@SplashScope
@Module
class SplashModule {
    @SplashScope
    @Provides
    fun splashViewModelFactory(
        repository: SplashDataContract.Repository,
        compositeDisposable: CompositeDisposable
    ): SplashViewModelFactory = SplashViewModelFactory(repository, compositeDisposable)

    @SplashScope
    @Provides
    fun splashRepo(
        remote: SplashDataContract.Remote,
        scheduler: Scheduler,
        compositeDisposable: CompositeDisposable
    ): SplashDataContract.Repository {
        return SplashRepository(remote, scheduler, compositeDisposable)
    }

    @Provides
    @SplashScope
    fun remoteData(apiService: ApiService): SplashDataContract.Remote {
        return SplashRemoteData(apiService)
    }

    /**
     * There is one instance per component, so the repository and the view model share it, and
     * clearing it in the view model also cancels repository requests.
     */
    @Provides
    @SplashScope
    fun compositeDisposable(): CompositeDisposable = CompositeDisposable()

    /**
     * Retrofit is not provided in this module, so the graph only compiles if CoreComponent exposes
     * it.
     */
    @Provides
    @SplashScope
    fun apiService(retrofit: Retrofit): ApiService {
        return retrofit.create(ApiService::class.java)
    }
}
