/*
 * Constructs a GenerateFullUserSmsInteractor for Kodein. It resolves a FullUserSmsApi and a
 * ThreadExecutor through the kodein instance carried by the binding argument.
 */
package com.lorrivia.mobile.edistribuzione.di

import api.FullUserSmsApi
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import executor.ThreadExecutor
import app.usecase.GenerateFullUserSmsInteractor

internal object GenerateFullUserSmsInteractorProvider : (NoArgBindingKodein) -> GenerateFullUserSmsInteractor {
    /**
     * The lookups run inside invoke, so which instances get injected depends on how the
     * FullUserSmsApi and ThreadExecutor bindings are scoped.
     */
    override fun invoke(binding: NoArgBindingKodein): GenerateFullUserSmsInteractor = GenerateFullUserSmsInteractor(binding.kodein
                                .Instance(object : TypeReference<FullUserSmsApi>() {
    }, null), binding.kodein.Instance(object : TypeReference<ThreadExecutor>() {
    }, null))
}
