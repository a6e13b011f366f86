/*
 * A function object that returns PostDH.homeComponent() on every invocation.
 */
package com.iss.posmobile.scenes.home

import com.iss.posmobile.commons.PostDH
import com.iss.posmobile.scenes.home.di.HomeComponent

internal object HomeComponentProvider: () -> HomeComponent {
    override fun invoke(): HomeComponent = PostDH.homeComponent()
}
