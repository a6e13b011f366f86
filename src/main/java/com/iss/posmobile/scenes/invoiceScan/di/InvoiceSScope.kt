/*
 * Dagger scope that makes a binding exist once per InvoiceSComponent instance.
 */
package com.iss.posmobile.scenes.invoiceScan.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class InvoiceSScope
