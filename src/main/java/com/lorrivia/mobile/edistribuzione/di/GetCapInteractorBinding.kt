/*
 * Gives Kodein a factory that builds a GetCapInteractor from the bound CapApi and ThreadExecutor.
 */
package com.lorrivia.mobile.edistribuzione.di

import app.usecase.GetCapInteractor
import api.CapApi
import executor.ThreadExecutor
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object GetCapInteractorBinding : (NoArgBindingKodein) -> GetCapInteractor {
    /**
     * Nothing is cached here; how often this runs depends on the binding that registers it.
     */
    override fun invoke(provider: NoArgBindingKodein) =
        GetCapInteractor(provider.instance<CapApi>(), provider.instance<ThreadExecutor>())
}
