/*
 * Kodein provider that builds a new FocRepositoryImpl per invoke from the EnelApiService
 * registered without a tag.
 */
package com.lorrivia.mobile.edistribuzione.di

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import app.enel.repository.FocRepositoryImpl

internal object FocRepositoryBinding : (NoArgBindingKodein) -> FocRepositoryImpl {
    override fun invoke(it: NoArgBindingKodein) = FocRepositoryImpl(it.kodein.Instance(FocRepositoryEnelApiRef(), null))
}
