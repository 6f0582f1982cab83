/*
 * Builds a ClearDataUseCase for Kodein from the UserDao and ThreadExecutor already bound in the
 * container.
 */
package com.lorrivia.mobile.edistribuzione.di

import app.usecase.ClearDataUseCase
import api.UserDao
import executor.ThreadExecutor
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object ClearDataUseCaseBinding : (NoArgBindingKodein) -> ClearDataUseCase {
    /**
     * Lookups run in argument order, and an unbound type makes this call throw.
     */
    override fun invoke(kodein: NoArgBindingKodein) =
        ClearDataUseCase(kodein.instance<UserDao>(), kodein.instance<ThreadExecutor>())
}
