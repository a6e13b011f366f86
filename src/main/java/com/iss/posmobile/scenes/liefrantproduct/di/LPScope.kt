/*
 * Scope annotation marking bindings that are held once per LPComponent instance.
 */
package com.iss.posmobile.scenes.liefrantproduct.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class LPScope
