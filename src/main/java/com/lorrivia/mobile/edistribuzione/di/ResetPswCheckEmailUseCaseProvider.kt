/*
 * Produces a ResetPswCheckEmailUseCase from the container's PswResetEmailApi and ThreadExecutor;
 * the anonymous TypeReference subclass is what lets Kodein see the full generic type despite
 * erasure.
 */
package com.lorrivia.mobile.edistribuzione.di

import api.PswResetEmailApi
import app.resetpsw.ResetPswCheckEmailUseCase
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object ResetPswCheckEmailUseCaseProvider : (NoArgBindingKodein) -> ResetPswCheckEmailUseCase {
  override fun invoke(binding: NoArgBindingKodein): ResetPswCheckEmailUseCase {
    return ResetPswCheckEmailUseCase(
      binding.kodein.Instance(object : TypeReference<PswResetEmailApi>() {}), binding.kodein.Instance(
        ThreadExecutorTypeReference()
      )
    )
  }
}
