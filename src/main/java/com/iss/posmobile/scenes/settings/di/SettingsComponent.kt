/*
 * Dagger component for the settings screen: it takes bindings from SplashComponent and injects
 * SettingsActivity using SettingsModule's scoped objects.
 */
package com.iss.posmobile.scenes.settings.di

import com.iss.posmobile.scenes.settings.SettingsActivity
import com.iss.posmobile.scenes.splash.di.SplashComponent
import dagger.Component

@SettingsScope
@Component(dependencies = [SplashComponent::class], modules = [SettingsModule::class])
interface SettingsComponent {
    fun inject(activity: SettingsActivity)
}
