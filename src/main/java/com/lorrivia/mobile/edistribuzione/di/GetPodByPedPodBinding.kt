/*
 * Builds a GetPodByPedPod use case for Kodein from the container's PodDao and ThreadExecutor.
 */
package com.lorrivia.mobile.edistribuzione.di

import app.pod.GetPodByPedPod
import api.PodDao
import executor.ThreadExecutor
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object GetPodByPedPodBinding : (NoArgBindingKodein) -> GetPodByPedPod {
    /**
     * Both dependencies are resolved by type each time this function runs.
     */
    override fun invoke(provider: NoArgBindingKodein) =
        GetPodByPedPod(provider.instance<PodDao>(), provider.instance<ThreadExecutor>())
}
