/*
 * Kodein provider that returns a new DeleteDraftRepository per invoke, built on the EnelApiService
 * bound without a tag.
 */
package com.lorrivia.mobile.edistribuzione.di

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import app.enel.repository.DeleteDraftRepository

internal object DeleteDraftRepositoryBinding : (NoArgBindingKodein) -> DeleteDraftRepository {
    override fun invoke(it: NoArgBindingKodein) = DeleteDraftRepository(it.kodein.Instance(DeleteDraftRepositoryEnelApiRef(), null))
}
