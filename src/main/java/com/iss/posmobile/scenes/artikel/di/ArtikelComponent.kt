/*
 * Dagger component that injects ArtikelActivity; bindings ArtikelModule does not provide, such as
 * ApiService and Scheduler, must come from SplashComponent.
 */
package com.iss.posmobile.scenes.artikel.di

import com.iss.posmobile.scenes.artikel.ArtikelActivity
import com.iss.posmobile.scenes.splash.di.SplashComponent
import dagger.Component

@ArtikelScope
@Component(dependencies = [SplashComponent::class], modules = [ArtikelModule::class])
interface ArtikelComponent {
    fun inject(activity: ArtikelActivity)
}
