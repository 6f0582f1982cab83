/*
 * Provider function that Kodein calls to create an OpenMeterPlanInteractor. It gives the
 * interactor an OpenMeterPlanDataSource repository and a ThreadExecutor taken from the container.
 */
package com.lorrivia.mobile.edistribuzione.di

import app.enel.repository.OpenMeterPlanDataSource
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import executor.ThreadExecutor
import app.usecase.OpenMeterPlanInteractor

internal object OpenMeterPlanInteractorProvider : (NoArgBindingKodein) -> OpenMeterPlanInteractor {
    /**
     * This is the only provider here whose first dependency comes from a repository package rather
     * than the api package.
     */
    override fun invoke(binding: NoArgBindingKodein): OpenMeterPlanInteractor = OpenMeterPlanInteractor(binding.kodein
                                .Instance(object : TypeReference<OpenMeterPlanDataSource>() {
    }, null), binding.kodein.Instance(object : TypeReference<ThreadExecutor>() {
    }, null))
}
