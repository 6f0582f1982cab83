/*
 * Supplies Kodein with a DraftByIdInteractor built from the untagged DraftApi binding and the
 * untagged ThreadExecutor binding.
 */
package com.lorrivia.mobile.edistribuzione.di

import api.DraftApi
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import G.DraftByIdInteractor
import executor.ThreadExecutor

internal object DraftByIdInteractorProvider : (NoArgBindingKodein) -> DraftByIdInteractor {
    /**
     * The interactor receives the DraftApi first and the executor second, matching its
     * constructor.
     */
    override fun invoke(binding: NoArgBindingKodein): DraftByIdInteractor = DraftByIdInteractor(binding.kodein
                                .Instance(object : TypeReference<DraftApi>() {
    }, null), binding.kodein.Instance(object : TypeReference<ThreadExecutor>() {
    }, null))
}
