/*
 * Dagger component that injects LiefrantProductActivity, building its graph from LiefrantModule on
 * top of SplashComponent's exposed bindings.
 */
package com.iss.posmobile.scenes.liefrantproduct.di

import com.iss.posmobile.scenes.liefrantproduct.LiefrantProductActivity
import com.iss.posmobile.scenes.splash.di.SplashComponent
import dagger.Component

@LPScope
@Component(dependencies = [SplashComponent::class], modules = [LiefrantModule::class])
interface LPComponent {
    fun inject(activity: LiefrantProductActivity)
}
