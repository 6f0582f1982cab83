package com.lorrivia.mobile.edistribuzione.di

import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import app.enel.repository.RegisterFullRepository as RegistrationCallbacks

/**
 * Built lazily, once per container. It resolves EnelApiService from the same container.
 */
internal val registrationCallbacksBinding: NoArgBindingKodein.() -> RegistrationCallbacks = {
    RegistrationCallbacks(
        kodein.instance<EnelApiService>()
    )
}
