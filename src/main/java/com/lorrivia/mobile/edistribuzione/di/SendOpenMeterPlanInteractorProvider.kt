/*
 * Builds a SendOpenMeterPlanInteractor for Kodein. It resolves a SendOpenMeterPlanApi and a
 * ThreadExecutor from the binding's container and passes them in that order.
 */
package com.lorrivia.mobile.edistribuzione.di

import api.SendOpenMeterPlanApi
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import executor.ThreadExecutor
import app.usecase.SendOpenMeterPlanInteractor

internal object SendOpenMeterPlanInteractorProvider : (NoArgBindingKodein) -> SendOpenMeterPlanInteractor {
    /**
     * The executor is looked up by the same untagged ThreadExecutor type that the other providers
     * use.
     */
    override fun invoke(binding: NoArgBindingKodein): SendOpenMeterPlanInteractor = SendOpenMeterPlanInteractor(binding.kodein
                                .Instance(object : TypeReference<SendOpenMeterPlanApi>() {
    }, null), binding.kodein.Instance(object : TypeReference<ThreadExecutor>() {
    }, null))
}
