/*
 * Kodein provider that builds GetProductivePods from the container's PodDao and ThreadExecutor.
 */
package com.lorrivia.mobile.edistribuzione.di

import api.PodDao
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import executor.ThreadExecutor
import app.pod.GetProductivePods

internal object GetProductivePodsProvider : (NoArgBindingKodein) -> GetProductivePods {
    /**
     * Null tags limit both lookups to the untagged bindings of PodDao and ThreadExecutor.
     */
    override fun invoke(binding: NoArgBindingKodein): GetProductivePods = GetProductivePods(binding.kodein
                                .Instance(object : TypeReference<PodDao>() {
    }, null), binding.kodein.Instance(object : TypeReference<ThreadExecutor>() {
    }, null))
}
