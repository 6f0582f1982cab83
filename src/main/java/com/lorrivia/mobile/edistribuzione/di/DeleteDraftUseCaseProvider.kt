/*
 * Kodein provider that builds a DeleteDraftUseCase from a DraftDeleteApi and a ThreadExecutor
 * resolved from the container.
 */
package com.lorrivia.mobile.edistribuzione.di

import api.DraftDeleteApi
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import G.DeleteDraftUseCase
import executor.ThreadExecutor

internal object DeleteDraftUseCaseProvider : (NoArgBindingKodein) -> DeleteDraftUseCase {
    /**
     * Each TypeReference is an anonymous subclass, so the full type survives erasure when Kodein
     * looks it up.
     */
    override fun invoke(binding: NoArgBindingKodein): DeleteDraftUseCase = DeleteDraftUseCase(binding.kodein
                                .Instance(object : TypeReference<DraftDeleteApi>() {
    }, null), binding.kodein.Instance(object : TypeReference<ThreadExecutor>() {
    }, null))
}
