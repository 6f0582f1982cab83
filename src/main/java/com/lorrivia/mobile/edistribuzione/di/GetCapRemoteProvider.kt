/*
 * Builds a GetCapRemote from the EnelApiService that Kodein resolves through GetCapRemoteTypeRef
 * with a null tag.
 */
package com.lorrivia.mobile.edistribuzione.di

import app.enel.repository.GetCapRemote
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object GetCapRemoteProvider : Function1<NoArgBindingKodein, GetCapRemote> {
    override fun invoke(binding: NoArgBindingKodein) = GetCapRemote(binding.kodein.Instance(GetCapRemoteTypeRef(), null))
}
