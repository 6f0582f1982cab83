/*
 * Supplies a Kodein binding lambda that constructs OtpEmailRepository, passing it positionally the
 * EnelApiService instance retrieved from the surrounding container.
 */
package com.lorrivia.mobile.edistribuzione.di

import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import app.enel.repository.OtpEmailRepository

internal val otpEmailRepositoryBinding: NoArgBindingKodein.() -> OtpEmailRepository = {
    OtpEmailRepository(kodein.instance<EnelApiService>())
}
