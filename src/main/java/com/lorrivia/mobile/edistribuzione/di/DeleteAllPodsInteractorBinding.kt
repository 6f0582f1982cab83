/*
 * Gives Kodein a no-argument factory that builds a DeleteAllPodsInteractor from the bound PodDao
 * and ThreadExecutor.
 */
package com.lorrivia.mobile.edistribuzione.di

import app.usecase.DeleteAllPodsInteractor
import api.PodDao
import executor.ThreadExecutor
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object DeleteAllPodsInteractorBinding : (NoArgBindingKodein) -> DeleteAllPodsInteractor {
    /**
     * Each call resolves both dependencies from the container again, rather than holding them.
     */
    override fun invoke(provider: NoArgBindingKodein) =
        DeleteAllPodsInteractor(
            provider.instance<PodDao>(),
            provider.instance<ThreadExecutor>()
        )
}
