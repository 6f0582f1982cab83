/*
 * Builds a CheckTalvelioUseCase from the Kodein container. It resolves a TalvelioApi and a
 * ThreadExecutor and passes them to the constructor in that order.
 */
package com.lorrivia.mobile.edistribuzione.di

import app.talvelio.CheckTalvelioUseCase
import api.TalvelioApi
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import executor.ThreadExecutor

internal object CheckTalvelioUseCaseProvider : (NoArgBindingKodein) -> CheckTalvelioUseCase {
    /**
     * Each anonymous TypeReference subclass keeps its full generic type at runtime for the lookup,
     * and the null tag selects the untagged binding.
     */
    override fun invoke(binding: NoArgBindingKodein): CheckTalvelioUseCase = CheckTalvelioUseCase(binding.kodein
                                .Instance(object : 
    TypeReference<TalvelioApi>() {
    }, null), binding.kodein.Instance(object : 
    TypeReference<ThreadExecutor>() {
    }, null))
}
