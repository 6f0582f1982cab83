/*
 * Builds a GenerateSmsRemote from the EnelApiService that Kodein resolves through
 * GenerateSmsRemoteTypeRef with a null tag.
 */
package com.lorrivia.mobile.edistribuzione.di

import app.enel.repository.GenerateSmsRemote
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object GenerateSmsRemoteProvider : Function1<NoArgBindingKodein, GenerateSmsRemote> {
    override fun invoke(binding: NoArgBindingKodein) = GenerateSmsRemote(binding.kodein.Instance(GenerateSmsRemoteTypeRef(), null))
}
