package com.lorrivia.mobile.edistribuzione.di

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import app.enel.repository.TalvelioRepositoryImpl

internal object TalvelioRepositoryBinding : (NoArgBindingKodein) -> TalvelioRepositoryImpl {
    /**
     * Builds TalvelioRepositoryImpl from the untagged EnelApiService binding; the null
     * argument means no tag.
     */
    override fun invoke(it: NoArgBindingKodein) = TalvelioRepositoryImpl(it.kodein.Instance(TalvelioRepositoryEnelApiRef(), null))
}
