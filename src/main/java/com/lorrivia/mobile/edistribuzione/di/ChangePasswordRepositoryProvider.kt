/*
 * Builds a ChangePasswordRepository by asking the binding's Kodein container for the untagged
 * instance of the type captured by ChangePasswordRepositoryTypeRef.
 */
package com.lorrivia.mobile.edistribuzione.di

import app.enel.repository.ChangePasswordRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ChangePasswordRepositoryProvider : Function1<NoArgBindingKodein, ChangePasswordRepository> {
    override fun invoke(binding: NoArgBindingKodein) = ChangePasswordRepository(binding.kodein.Instance(ChangePasswordRepositoryTypeRef(), null))
}
