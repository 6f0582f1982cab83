/*
 * Supplies a Kodein binding lambda that creates ResetPswCheckCodeRepository, handing it the
 * EnelApiService resolved from the container as its single constructor argument.
 */
package com.lorrivia.mobile.edistribuzione.di

import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import app.enel.repository.ResetPswCheckCodeRepository

internal val resetPswCheckCodeRepositoryBinding: NoArgBindingKodein.() -> ResetPswCheckCodeRepository = {
    ResetPswCheckCodeRepository(kodein.instance<EnelApiService>())
}
