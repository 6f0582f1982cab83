/*
 * Resolves a PswResetCodeApi and a ThreadExecutor from the binding's Kodein container and passes
 * them, in that order, to a new ResetPswCheckCodeUseCase on every invoke.
 */
package com.lorrivia.mobile.edistribuzione.di

import api.PswResetCodeApi
import app.resetpsw.ResetPswCheckCodeUseCase
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object ResetPswCheckCodeUseCaseProvider : (NoArgBindingKodein) -> ResetPswCheckCodeUseCase {
  override fun invoke(binding: NoArgBindingKodein): ResetPswCheckCodeUseCase {
    return ResetPswCheckCodeUseCase(
      binding.kodein.Instance(object : TypeReference<PswResetCodeApi>() {}), binding.kodein.Instance(
        ThreadExecutorTypeReference()
      )
    )
  }
}
