/*
 * Dagger graph for the login screen, built from SplashComponent's exposed bindings plus
 * LoginModule, that fills LoginActivity's injected fields.
 */
package com.iss.posmobile.scenes.login.di

import com.iss.posmobile.scenes.login.LoginActivity
import com.iss.posmobile.scenes.splash.di.SplashComponent
import dagger.Component

@LoginScope
@Component(dependencies = [SplashComponent::class], modules = [LoginModule::class])
interface LoginComponent{

    fun inject(activity : LoginActivity)

}
