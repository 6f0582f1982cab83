/*
 * Gives Kodein a factory that builds GetPodsByProvince from the bound PodDao and ThreadExecutor.
 */
package com.lorrivia.mobile.edistribuzione.di

import app.pod.GetPodsByProvince
import api.PodDao
import executor.ThreadExecutor
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object GetPodsByProvinceBinding : (NoArgBindingKodein) -> GetPodsByProvince {
    /**
     * It shares the PodDao binding with the other pod factories, so changing that binding affects
     * all of them.
     */
    override fun invoke(provider: NoArgBindingKodein) =
        GetPodsByProvince(provider.instance<PodDao>(), provider.instance<ThreadExecutor>())
}
