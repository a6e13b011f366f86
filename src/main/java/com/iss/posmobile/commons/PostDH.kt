/*
 * Holds one lazily built Dagger component per app screen, so that screens share their dependency
 * graph until it is explicitly released. The splash component is the root: it is built from
 * CoreApp.coreComponent, and every other getter passes splashComponent() into its builder, so the
 * first call to any screen getter also builds and caches the splash component. Each component
 * lives in a nullable field. A getter builds its component only when that field is null, and the
 * matching destroy method sets the field back to null, so the next getter call builds a new
 * instance.
 */
package com.iss.posmobile.commons

import com.iss.core.application.CoreApp
import com.iss.posmobile.scenes.analytics.di.AnalyticsComponent
import com.iss.posmobile.scenes.analytics.di.DaggerAnalyticsComponent
import com.iss.posmobile.scenes.artikel.di.ArtikelComponent
import com.iss.posmobile.scenes.artikel.di.DaggerArtikelComponent
import com.iss.posmobile.scenes.home.di.DaggerHomeComponent
import com.iss.posmobile.scenes.home.di.HomeComponent
import com.iss.posmobile.scenes.invoiceScan.di.DaggerInvoiceSComponent
import com.iss.posmobile.scenes.invoiceScan.di.InvoiceSComponent
import com.iss.posmobile.scenes.liefchooser.di.DaggerLCComponent
import com.iss.posmobile.scenes.liefchooser.di.LCComponent
import com.iss.posmobile.scenes.liefrantproduct.di.DaggerLPComponent
import com.iss.posmobile.scenes.liefrantproduct.di.LPComponent
import com.iss.posmobile.scenes.list.di.DaggerListComponent
import com.iss.posmobile.scenes.list.di.ListComponent
import com.iss.posmobile.scenes.login.di.DaggerLoginComponent
import com.iss.posmobile.scenes.login.di.LoginComponent
import com.iss.posmobile.scenes.printer.di.DaggerPrinterComponent
import com.iss.posmobile.scenes.printer.di.PrinterComponent
import com.iss.posmobile.scenes.register.di.DaggerRegisterComponent
import com.iss.posmobile.scenes.register.di.RegisterComponent
import com.iss.posmobile.scenes.setip.di.DaggerSetIpComponent
import com.iss.posmobile.scenes.setip.di.SetIpComponent
import com.iss.posmobile.scenes.settings.di.DaggerSettingsComponent
import com.iss.posmobile.scenes.settings.di.SettingsComponent
import com.iss.posmobile.scenes.splash.di.DaggerSplashComponent
import com.iss.posmobile.scenes.splash.di.SplashComponent

import javax.inject.Singleton

@Singleton
object PostDH {
    /**
     * Each field is null until its getter first runs, and null again after its destroy method;
     * while it is non-null, every getter call returns the same instance.
     */
    private var splashComponent: SplashComponent? = null
    private var artikelComponent: ArtikelComponent? = null
    private var registerComponent: RegisterComponent? = null
    private var setIpComponent: SetIpComponent? = null
    private var loginComponent: LoginComponent? = null
    private var listComponent: ListComponent? = null
    private var settingsComponent: SettingsComponent? = null
    private var homeComponent: HomeComponent? = null
    private var lpComponent: LPComponent? = null
    private var printerComponent: PrinterComponent? = null
    private var lcComponent: LCComponent? = null
    private var invoiceSComponent: InvoiceSComponent? = null
    private var analyticsComponent: AnalyticsComponent? = null

    /**
     * Root of the screen graph. Its builder takes CoreApp.coreComponent, so the core component
     * must already be set up before the first call here or to any other getter in this object.
     */
    fun splashComponent(): SplashComponent {
        if (splashComponent == null) {
            splashComponent = DaggerSplashComponent.builder()
                    .coreComponent(CoreApp.coreComponent)
                    .build()
        }

        // The field cannot be null here, because the branch above assigns it whenever it was null.
        return splashComponent!!
    }

    /**
     * Clears only this field. Screen components built earlier keep the splash component they were
     * given, while any screen component built after this call gets a newly built one, so the two
     * can differ.
     */
    fun destroySplashComponent() {
        splashComponent = null
    }

    /**
     * Calls splashComponent() instead of reading the field, so the splash component is created on
     * demand if it was never built or has been destroyed.
     */
    fun artikelComponent(): ArtikelComponent {
        if (artikelComponent == null) {
            artikelComponent = DaggerArtikelComponent.builder()
                    .splashComponent(splashComponent())
                    .build()
        }

        return artikelComponent!!
    }

    /**
     * The next artikelComponent() call builds a new component; callers that still hold the old one
     * keep using it.
     */
    fun destroyArtikelComponent() {
        artikelComponent = null
    }

    /**
     * Same pattern as artikelComponent: built once from the splash component and cached until
     * destroyRegisterComponent runs.
     */
    fun registerComponent(): RegisterComponent {
        if (registerComponent == null) {
            registerComponent = DaggerRegisterComponent.builder()
                    .splashComponent(splashComponent())
                    .build()
        }

        return registerComponent!!
    }

    fun destroyRegisterComponent() {
        registerComponent = null
    }

    fun setIpComponent(): SetIpComponent {
        if (setIpComponent == null) {
            setIpComponent = DaggerSetIpComponent.builder()
                    .splashComponent(splashComponent())
                    .build()
        }

        return setIpComponent!!
    }

    fun destroySetIpComponent() {
        setIpComponent = null
    }

    fun loginComponent(): LoginComponent {
        if (loginComponent == null) {
            loginComponent = DaggerLoginComponent.builder()
                    .splashComponent(splashComponent())
                    .build()
        }

        return loginComponent!!
    }

    fun destroyLoginComponent() {
        loginComponent = null
    }

    fun listComponent(): ListComponent {
        if (listComponent == null) {
            listComponent = DaggerListComponent.builder()
                    .splashComponent(splashComponent())
                    .build()
        }

        return listComponent!!
    }

    fun destroyListComponent() {
        listComponent = null
    }

    fun homeComponent(): HomeComponent {
        if (homeComponent == null) {
            homeComponent = DaggerHomeComponent.builder()
                    .splashComponent(splashComponent())
                    .build()
        }

        return homeComponent!!
    }

    fun destroyHomeComponent() {
        homeComponent = null
    }

    fun settingsComponent(): SettingsComponent {
        if (settingsComponent == null) {
            settingsComponent = DaggerSettingsComponent.builder()
                    .splashComponent(splashComponent())
                    .build()
        }

        return settingsComponent!!
    }

    fun destroySettingsComponent() {
        settingsComponent = null
    }

    /**
     * The destroy method for this component is named destroyLpComponent, while the one for
     * lcComponent is destroyLCComponent, so the capitals differ between the pairs.
     */
    fun lpComponent(): LPComponent {
        if (lpComponent == null) {
            lpComponent = DaggerLPComponent.builder()
                    .splashComponent(splashComponent())
                    .build()
        }

        return lpComponent!!
    }

    fun destroyLpComponent() {
        lpComponent = null
    }

    fun printerComponent(): PrinterComponent {
        if (printerComponent == null) {
            printerComponent = DaggerPrinterComponent.builder()
                    .splashComponent(splashComponent())
                    .build()
        }

        return printerComponent!!
    }

    fun destroyPrinterComponent() {
        printerComponent = null
    }

    fun lcComponent(): LCComponent {
        if (lcComponent == null) {
            lcComponent = DaggerLCComponent.builder()
                    .splashComponent(splashComponent())
                    .build()
        }

        return lcComponent!!
    }

    fun destroyLCComponent() {
        lcComponent = null
    }

    fun invoiceSComponent(): InvoiceSComponent {
        if (invoiceSComponent == null) {
            invoiceSComponent = DaggerInvoiceSComponent.builder()
                    .splashComponent(splashComponent())
                    .build()
        }

        return invoiceSComponent!!
    }

    fun destroyInvoiceSComponent() {
        invoiceSComponent = null
    }

    /**
     * Like the other screen getters, building this also builds the splash component first if it is
     * not cached.
     */
    fun analyticsComponent(): AnalyticsComponent {
        if (analyticsComponent == null) {
            analyticsComponent = DaggerAnalyticsComponent.builder()
                    .splashComponent(splashComponent())
                    .build()
        }

        return analyticsComponent!!
    }

    /**
     * Releases only the analytics component; the splash component stays cached for the other
     * getters.
     */
    fun destroyAnalyticsComponent() {
        analyticsComponent = null
    }


}
