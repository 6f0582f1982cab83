/*
 * Builds an OpenMeterPlanDataSource from the EnelApiService that Kodein resolves through
 * OpenMeterPlanDataSourceTypeRef, using the null tag to pick the untagged binding.
 */
package com.lorrivia.mobile.edistribuzione.di

import app.enel.repository.OpenMeterPlanDataSource
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object OpenMeterPlanDataSourceProvider : Function1<NoArgBindingKodein, OpenMeterPlanDataSource> {
    override fun invoke(binding: NoArgBindingKodein) = OpenMeterPlanDataSource(binding.kodein.Instance(OpenMeterPlanDataSourceTypeRef(), null))
}
