/*
 * Builds a ComuneRemoteRepository from the EnelApiService that Kodein resolves through
 * ComuneRemoteRepositoryTypeRef, using the null tag to pick the untagged binding.
 */
package com.lorrivia.mobile.edistribuzione.di

import app.enel.repository.ComuneRemoteRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ComuneRemoteRepositoryProvider : Function1<NoArgBindingKodein, ComuneRemoteRepository> {
    override fun invoke(binding: NoArgBindingKodein) = ComuneRemoteRepository(binding.kodein.Instance(ComuneRemoteRepositoryTypeRef(), null))
}
