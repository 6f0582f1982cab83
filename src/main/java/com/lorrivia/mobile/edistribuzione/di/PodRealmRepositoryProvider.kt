/*
 * Creates a new PodRealmRepository with no arguments on each call, ignoring the Kodein binding it
 * receives.
 */
package com.lorrivia.mobile.edistribuzione.di

import app.calvivik.PodRealmRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object PodRealmRepositoryProvider : Function1<NoArgBindingKodein, PodRealmRepository> {
    override fun invoke(binding: NoArgBindingKodein) = PodRealmRepository()
}
