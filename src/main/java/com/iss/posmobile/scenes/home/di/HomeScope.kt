/*
 * Dagger scope for bindings living as long as one HomeComponent.
 */
package com.iss.posmobile.scenes.home.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class HomeScope
