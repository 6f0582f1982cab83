/*
 * Returns a new VerifyOtpEmailUseCase built from the EmailOtpApi and ThreadExecutor that the
 * binding's Kodein container resolves for the given type references.
 */
package com.lorrivia.mobile.edistribuzione.di

import api.EmailOtpApi
import app.usecase.VerifyOtpEmailUseCase
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object VerifyOtpEmailUseCaseProvider : (NoArgBindingKodein) -> VerifyOtpEmailUseCase {
  override fun invoke(binding: NoArgBindingKodein): VerifyOtpEmailUseCase {
    return VerifyOtpEmailUseCase(binding.kodein.Instance(
      object : TypeReference<EmailOtpApi>() {}
    ), binding.kodein.Instance(ThreadExecutorTypeReference()))
  }
}
