/*
 * Dagger component that injects AnalyticsActivity from AnalyticsModule plus the bindings
 * SplashComponent exposes, all under AnalyticsScope.
 */
package com.iss.posmobile.scenes.analytics.di

import com.iss.posmobile.scenes.analytics.AnalyticsActivity
import com.iss.posmobile.scenes.splash.di.SplashComponent
import dagger.Component

@AnalyticsScope
@Component(dependencies = [SplashComponent::class], modules = [AnalyticsModule::class])
interface AnalyticsComponent {

    fun inject(activity: AnalyticsActivity)
}
