/*
 * Dagger component for the splash screen: it joins SplashModule with bindings from CoreComponent,
 * exposes the scheduler and ApiService, and injects SplashActivity's fields.
 */
package com.iss.posmobile.scenes.splash.di

import com.iss.core.di.CoreComponent
import com.iss.core.networking.Scheduler
import com.iss.posmobile.commons.remote.ApiService
import com.iss.posmobile.scenes.splash.SplashActivity
import dagger.Component

@SplashScope
@Component(
    modules = [
        SplashModule::class
    ],
    dependencies = [
        CoreComponent::class
    ]
)
interface SplashComponent {
    fun scheduler(): Scheduler
    fun apiService(): ApiService
    fun inject(splashActivity: SplashActivity)
}
