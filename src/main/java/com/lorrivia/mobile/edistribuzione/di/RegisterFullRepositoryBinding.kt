/*
 * Supplies a Kodein binding lambda that creates RegisterFullRepository, handing it the
 * EnelApiService resolved from the container as its sole constructor argument.
 */
package com.lorrivia.mobile.edistribuzione.di

import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import app.enel.repository.RegisterFullRepository

internal val registerFullRepositoryBinding: NoArgBindingKodein.() -> RegisterFullRepository = {
    RegisterFullRepository(
        kodein.instance<EnelApiService>()
    )
}
