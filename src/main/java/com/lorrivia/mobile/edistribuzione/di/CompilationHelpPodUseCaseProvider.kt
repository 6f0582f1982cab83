/*
 * Kodein provider function that builds a CompilationHelpPodUseCase. Each time it is invoked, it
 * resolves the PodCompilationHelpApi and ThreadExecutor dependencies from the binding's container.
 */
package com.lorrivia.mobile.edistribuzione.di

import api.PodCompilationHelpApi
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import executor.ThreadExecutor
import app.usecase.CompilationHelpPodUseCase

internal object CompilationHelpPodUseCaseProvider : (NoArgBindingKodein) -> CompilationHelpPodUseCase {
    /**
     * Both lookups use a null tag, so only the untagged bindings of these exact types can satisfy
     * them.
     */
    override fun invoke(binding: NoArgBindingKodein): CompilationHelpPodUseCase = CompilationHelpPodUseCase(binding.kodein
                                .Instance(object : TypeReference<PodCompilationHelpApi>() {
    }, null), binding.kodein.Instance(object : TypeReference<ThreadExecutor>() {
    }, null))
}
