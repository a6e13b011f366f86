/*
 * Dagger component that builds printer-list objects from PrinterModule plus what SplashComponent
 * exposes, then injects PrinterListActivity.
 */
package com.iss.posmobile.scenes.printer.di

import com.iss.posmobile.scenes.printer.PrinterListActivity
import com.iss.posmobile.scenes.splash.di.SplashComponent

import dagger.Component

@PrinterListScope
@Component(modules = [(PrinterModule::class)], dependencies = [(SplashComponent::class)])
interface PrinterComponent {
  fun inject (activity: PrinterListActivity)
}
