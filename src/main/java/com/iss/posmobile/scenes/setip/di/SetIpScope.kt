/*
 * Declares a runtime-retained Dagger scope annotation named SetIpScope.
 */
package com.iss.posmobile.scenes.setip.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SetIpScope
