/*
 * Builds an EnelOpenMeterPlanRepository from the EnelApiService resolved via
 * EnelOpenMeterPlanRepositoryTypeRef, where the null tag restricts the lookup to the untagged
 * binding.
 */
package com.lorrivia.mobile.edistribuzione.di

import app.enel.repository.EnelOpenMeterPlanRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object EnelOpenMeterPlanRepositoryProvider : Function1<NoArgBindingKodein, EnelOpenMeterPlanRepository> {
    override fun invoke(binding: NoArgBindingKodein) = EnelOpenMeterPlanRepository(binding.kodein.Instance(EnelOpenMeterPlanRepositoryTypeRef(), null))
}
