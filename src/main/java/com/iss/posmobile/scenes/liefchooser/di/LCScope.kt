/*
 * Dagger scope marking bindings held once per LCComponent instance.
 */
package com.iss.posmobile.scenes.liefchooser.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class LCScope
