/*
 * Dagger component that builds the set-IP graph from SetIpModule plus the bindings SplashComponent
 * exposes, then injects SetIpActivity.
 */
package com.iss.posmobile.scenes.setip.di

import com.iss.posmobile.scenes.register.di.RegisterScope
import com.iss.posmobile.scenes.setip.SetIpActivity
import com.iss.posmobile.scenes.splash.di.SplashComponent
import dagger.Component

@RegisterScope
@Component(dependencies = [SplashComponent::class], modules = [SetIpModule::class])
interface SetIpComponent {

    fun inject(activity: SetIpActivity)

}
