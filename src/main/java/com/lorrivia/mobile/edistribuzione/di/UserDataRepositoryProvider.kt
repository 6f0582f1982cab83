/*
 * Builds a UserDataRepository from the EnelApiService that Kodein resolves through
 * UserDataRepositoryTypeRef, matching only the untagged binding.
 */
package com.lorrivia.mobile.edistribuzione.di

import app.enel.repository.UserDataRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object UserDataRepositoryProvider : Function1<NoArgBindingKodein, UserDataRepository> {
    override fun invoke(binding: NoArgBindingKodein) = UserDataRepository(binding.kodein.Instance(UserDataRepositoryTypeRef(), null))
}
