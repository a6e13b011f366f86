/*
 * Dagger scope that keeps one instance of each binding per LoginComponent.
 */
package com.iss.posmobile.scenes.login.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class LoginScope()
