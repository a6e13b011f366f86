/*
 * Dagger component that builds on SplashComponent's exposed bindings plus ListModule and injects
 * ItemListActivity.
 */
package com.iss.posmobile.scenes.list.di

import com.iss.posmobile.scenes.list.ItemListActivity
import com.iss.posmobile.scenes.splash.di.SplashComponent

import dagger.Component

@ListScope
@Component(dependencies = [SplashComponent::class], modules = [ListModule::class])
interface ListComponent {
    fun inject(itemListActivity: ItemListActivity)
}
