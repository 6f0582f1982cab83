/*
 * Builds a SavePod use case for Kodein from the container's PodDao and ThreadExecutor.
 */
package com.lorrivia.mobile.edistribuzione.di

import app.pod.SavePod
import api.PodDao
import executor.ThreadExecutor
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object SavePodBinding : (NoArgBindingKodein) -> SavePod {
    /**
     * Both arguments are looked up by type on every call to this factory.
     */
    override fun invoke(provider: NoArgBindingKodein) =
        SavePod(
            provider.instance<PodDao>(),
            provider.instance<ThreadExecutor>()
        )
}
