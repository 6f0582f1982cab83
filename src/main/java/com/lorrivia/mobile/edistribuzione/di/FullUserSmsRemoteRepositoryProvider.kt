/*
 * Builds a FullUserSmsRemoteRepository from the EnelApiService resolved via
 * FullUserSmsRemoteRepositoryTypeRef, where the null tag restricts the lookup to the untagged
 * binding.
 */
package com.lorrivia.mobile.edistribuzione.di

import app.enel.repository.FullUserSmsRemoteRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object FullUserSmsRemoteRepositoryProvider : Function1<NoArgBindingKodein, FullUserSmsRemoteRepository> {
    override fun invoke(binding: NoArgBindingKodein) = FullUserSmsRemoteRepository(binding.kodein.Instance(FullUserSmsRemoteRepositoryTypeRef(), null))
}
