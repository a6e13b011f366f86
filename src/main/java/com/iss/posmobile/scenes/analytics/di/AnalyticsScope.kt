/*
 * Dagger scope that keeps one instance per AnalyticsComponent for each binding marked with it.
 */
package com.iss.posmobile.scenes.analytics.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AnalyticsScope
