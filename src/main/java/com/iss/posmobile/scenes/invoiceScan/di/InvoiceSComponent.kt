/*
 * Dagger component that combines InvoiceSModule with dependencies exposed by SplashComponent and
 * injects the result into InvoiceScanActivity.
 */
package com.iss.posmobile.scenes.invoiceScan.di

import com.iss.posmobile.scenes.invoiceScan.InvoiceScanActivity
import com.iss.posmobile.scenes.splash.di.SplashComponent
import dagger.Component

@InvoiceSScope
@Component(dependencies = [SplashComponent::class], modules = [InvoiceSModule::class])
interface InvoiceSComponent {
    fun inject(activity: InvoiceScanActivity)
}
