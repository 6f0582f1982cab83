/*
 * Kodein provider that constructs a new DraftDetailRepository from the untagged EnelApiService
 * each time invoke runs.
 */
package com.lorrivia.mobile.edistribuzione.di

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import app.enel.repository.DraftDetailRepository

internal object DraftDetailRepositoryBinding : (NoArgBindingKodein) -> DraftDetailRepository {
    override fun invoke(it: NoArgBindingKodein) = DraftDetailRepository(it.kodein.Instance(DraftDetailRepositoryEnelApiRef(), null))
}
