package com.lorrivia.mobile.edistribuzione.di

import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import app.enel.repository.PasswordRepositoryImpl

/**
 * Passes the service by parameter name, so renaming the constructor's enelNetwork breaks this
 * binding.
 */
internal val passwordRepositoryImplBinding: NoArgBindingKodein.() -> PasswordRepositoryImpl = {
    PasswordRepositoryImpl(
            enelNetwork = kodein.instance<EnelApiService>()
    )
}
