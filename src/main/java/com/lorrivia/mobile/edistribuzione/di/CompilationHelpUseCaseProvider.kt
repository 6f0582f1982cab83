/*
 * Creates a CompilationHelpUseCase when Kodein invokes this provider, taking a CompilationHelpApi
 * and a ThreadExecutor from the container.
 */
package com.lorrivia.mobile.edistribuzione.di

import api.CompilationHelpApi
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import executor.ThreadExecutor
import app.usecase.CompilationHelpUseCase

internal object CompilationHelpUseCaseProvider : (NoArgBindingKodein) -> CompilationHelpUseCase {
    /**
     * Argument order matters: the API is resolved first and passed as the first constructor
     * parameter, and the executor goes second.
     */
    override fun invoke(binding: NoArgBindingKodein): CompilationHelpUseCase = CompilationHelpUseCase(binding.kodein
                                .Instance(object : 
    TypeReference<CompilationHelpApi>() {
    }, null), binding.kodein.Instance(object : 
    TypeReference<ThreadExecutor>() {
    }, null))
}
