/*
 * Dagger component for the register screen, built on the bindings SplashComponent exposes plus
 * RegisterModule, injecting into RegisterActivity.
 */
package com.iss.posmobile.scenes.register.di

import com.iss.posmobile.scenes.register.RegisterActivity
import com.iss.posmobile.scenes.splash.di.SplashComponent
import dagger.Component

@RegisterScope
@Component(
    dependencies = [SplashComponent::class], modules = [RegisterModule::class]
)
interface RegisterComponent {
    fun inject(registerActivity: RegisterActivity)
}
