/*
 * Dagger component for the home screen: it builds HomeModule's bindings under HomeScope, takes
 * further ones from SplashComponent, and injects them into HomeActivity.
 */
package com.iss.posmobile.scenes.home.di

import com.iss.posmobile.scenes.home.HomeActivity
import com.iss.posmobile.scenes.splash.di.SplashComponent
import dagger.Component

@HomeScope
@Component(
    dependencies = [
        SplashComponent::class
    ],
    modules = [
        HomeModule::class
    ]
)
interface HomeComponent {
    /**
     *
     * To inject dependencies into [HomeActivity]
     *
     */
    fun inject(activity: HomeActivity)
}
