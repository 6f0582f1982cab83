/*
 * Creates a VersionUseCase for Kodein from the container's untagged VersionApi and ThreadExecutor
 * bindings.
 */
package com.lorrivia.mobile.edistribuzione.di

import api.VersionApi
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import executor.ThreadExecutor
import app.usecase.VersionUseCase

internal object VersionUseCaseProvider : (NoArgBindingKodein) -> VersionUseCase {
    /**
     * The API argument is resolved and passed before the executor, following the constructor's
     * parameter order.
     */
    override fun invoke(binding: NoArgBindingKodein): VersionUseCase = VersionUseCase(binding.kodein.Instance(object : 
    TypeReference<VersionApi>() {
    }, null), binding.kodein.Instance(object : 
    TypeReference<ThreadExecutor>() {
    }, null))
}
