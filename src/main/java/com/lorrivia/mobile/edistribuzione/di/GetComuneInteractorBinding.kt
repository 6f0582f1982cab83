/*
 * Gives Kodein a factory that builds a GetComuneInteractor from the bound ComuneApi and
 * ThreadExecutor.
 */
package com.lorrivia.mobile.edistribuzione.di

import app.usecase.GetComuneInteractor
import api.ComuneApi
import executor.ThreadExecutor
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object GetComuneInteractorBinding : (NoArgBindingKodein) -> GetComuneInteractor {
    /**
     * The lookup fails with an exception if ComuneApi or ThreadExecutor has no binding.
     */
    override fun invoke(provider: NoArgBindingKodein) =
        GetComuneInteractor(provider.instance<ComuneApi>(), provider.instance<ThreadExecutor>())
}
