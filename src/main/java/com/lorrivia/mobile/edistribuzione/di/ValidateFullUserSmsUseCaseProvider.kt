/*
 * Kodein provider that builds a ValidateFullUserSmsUseCase from an SmsValidationApi and a
 * ThreadExecutor found in the container.
 */
package com.lorrivia.mobile.edistribuzione.di

import api.SmsValidationApi
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import executor.ThreadExecutor
import app.usecase.ValidateFullUserSmsUseCase

internal object ValidateFullUserSmsUseCaseProvider : (NoArgBindingKodein) -> ValidateFullUserSmsUseCase {
    /**
     * Lookup is by exact type, so changing either constructor parameter type means updating the
     * matching TypeReference here.
     */
    override fun invoke(binding: NoArgBindingKodein): ValidateFullUserSmsUseCase = ValidateFullUserSmsUseCase(binding.kodein
                                .Instance(object : TypeReference<SmsValidationApi>() {
    }, null), binding.kodein.Instance(object : TypeReference<ThreadExecutor>() {
    }, null))
}
