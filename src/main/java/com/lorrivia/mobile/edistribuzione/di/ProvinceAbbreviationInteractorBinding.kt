/*
 * Gives Kodein a factory that builds a ProvinceAbbreviationInteractor from the bound
 * ProvinceSignApi and ThreadExecutor.
 */
package com.lorrivia.mobile.edistribuzione.di

import app.usecase.ProvinceAbbreviationInteractor
import api.ProvinceSignApi
import executor.ThreadExecutor
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object ProvinceAbbreviationInteractorBinding : (NoArgBindingKodein) -> ProvinceAbbreviationInteractor {
    /**
     * The constructor takes a ProvinceSignApi, so that type must be bound, not another province
     * API.
     */
    override fun invoke(provider: NoArgBindingKodein) =
        ProvinceAbbreviationInteractor(provider.instance<ProvinceSignApi>(), provider.instance<ThreadExecutor>())
}
