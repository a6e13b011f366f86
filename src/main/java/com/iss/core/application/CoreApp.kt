package com.iss.core.application

import android.app.Application
import com.iss.core.di.AppModule
import com.iss.core.di.CoreComponent
import com.iss.core.di.DaggerCoreComponent

/**
 * The app's Application: builds the core component once, which PostDH reads to root every scene
 * component.
 */
class CoreApp : Application() {

    companion object {
        lateinit var coreComponent: CoreComponent
    }

    override fun onCreate() {
        super.onCreate()
        coreComponent = DaggerCoreComponent.builder().appModule(AppModule(this)).build()
    }
}
