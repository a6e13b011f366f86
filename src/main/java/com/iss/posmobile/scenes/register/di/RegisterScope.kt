/*
 * Marks bindings that exist once per RegisterComponent instance.
 */
package com.iss.posmobile.scenes.register.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class RegisterScope
