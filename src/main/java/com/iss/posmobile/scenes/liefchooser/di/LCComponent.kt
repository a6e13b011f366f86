/*
 * Dagger component that injects LiefChooserFragment; ApiService and Scheduler, absent from
 * LCModule, must come through SplashComponent.
 */
package com.iss.posmobile.scenes.liefchooser.di

import com.iss.posmobile.scenes.liefchooser.LiefChooserFragment
import com.iss.posmobile.scenes.splash.di.SplashComponent
import dagger.Component

@LCScope
@Component(dependencies = [SplashComponent::class],modules = [(LCModule::class)])
interface LCComponent {
    fun inject(fragment: LiefChooserFragment)
}
