/*
 * Builds a CheckVersionRepositoryImpl from the EnelApiService that the Kodein container resolves
 * through CheckVersionRepositoryImplTypeRef, passing a null tag so only the untagged binding
 * matches.
 */
package com.lorrivia.mobile.edistribuzione.di

import app.enel.repository.CheckVersionRepositoryImpl
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object CheckVersionRepositoryImplProvider : Function1<NoArgBindingKodein, CheckVersionRepositoryImpl> {
    override fun invoke(binding: NoArgBindingKodein) = CheckVersionRepositoryImpl(binding.kodein.Instance(CheckVersionRepositoryImplTypeRef(), null))
}
