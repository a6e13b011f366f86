/*
 * Dagger scope keeping one instance of each marked binding per ArtikelComponent.
 */
package com.iss.posmobile.scenes.artikel.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ArtikelScope ()
