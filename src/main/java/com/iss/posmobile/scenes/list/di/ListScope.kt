/*
 * Dagger scope: bindings marked with it exist once per ListComponent instance.
 */
package com.iss.posmobile.scenes.list.di

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ListScope
