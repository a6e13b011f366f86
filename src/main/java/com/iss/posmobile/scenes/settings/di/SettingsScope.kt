/*
 * Dagger scope annotation: within one SettingsComponent, each @SettingsScope binding is created
 * once.
 */
package com.iss.posmobile.scenes.settings.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SettingsScope
