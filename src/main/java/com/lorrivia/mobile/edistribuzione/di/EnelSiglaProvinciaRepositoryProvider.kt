/*
 * Builds an EnelSiglaProvinciaRepository from the EnelApiService resolved via
 * EnelSiglaProvinciaRepositoryTypeRef, where the null tag restricts the lookup to the untagged
 * binding.
 */
package com.lorrivia.mobile.edistribuzione.di

import app.enel.repository.EnelSiglaProvinciaRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object EnelSiglaProvinciaRepositoryProvider : Function1<NoArgBindingKodein, EnelSiglaProvinciaRepository> {
    override fun invoke(binding: NoArgBindingKodein) = EnelSiglaProvinciaRepository(binding.kodein.Instance(EnelSiglaProvinciaRepositoryTypeRef(), null))
}
