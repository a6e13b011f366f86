/*
 * Scope annotation: each SplashComponent holds one instance of every binding marked with it.
 */
package com.iss.posmobile.scenes.splash.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SplashScope
