/*
 * Supplies the login graph. The remote source wraps ApiService, the repository takes that source
 * with a Scheduler, and the view-model factory takes the repository. Every binding is LoginScope,
 * so each LoginComponent instance builds it once.
 */
package com.iss.posmobile.scenes.login.di

import com.iss.core.networking.Scheduler
import com.iss.posmobile.commons.remote.ApiService
import com.iss.posmobile.scenes.login.model.LoginDataContract
import com.iss.posmobile.scenes.login.model.LoginRemoteData
import com.iss.posmobile.scenes.login.model.LoginRepository
import com.iss.posmobile.scenes.login.viewmodel.LoginViewModelFactory
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable

@Module
class LoginModule{

    @LoginScope @Provides fun loginViewModelFactory(repo : LoginDataContract.Repository, compositeDisposable: CompositeDisposable) : LoginViewModelFactory{
        return LoginViewModelFactory(repo, compositeDisposable)
    }

    @LoginScope @Provides fun registerRepo(remote: LoginDataContract.Remote, scheduler: Scheduler, compositeDisposable: CompositeDisposable) : LoginDataContract.Repository{
        return LoginRepository(remote,scheduler, compositeDisposable)
    }

    @LoginScope @Provides fun remoteData(apiService : ApiService) : LoginDataContract.Remote{
        return LoginRemoteData(apiService)
    }

    /**
     * Because this is scoped, the repository and the view-model factory receive the same
     * CompositeDisposable. Login subscriptions the repository adds to it sit in the container the
     * factory also holds.
     */
    @LoginScope @Provides fun compositeDisposable() : CompositeDisposable{
        return CompositeDisposable()
    }

}
