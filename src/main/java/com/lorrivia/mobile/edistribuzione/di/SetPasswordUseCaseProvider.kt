/*
 * Creates a SetPasswordUseCase on each invoke, pulling a PasswordSetApi and the ThreadExecutor out
 * of the binding's Kodein container as its two constructor arguments.
 */
package com.lorrivia.mobile.edistribuzione.di

import api.PasswordSetApi
import app.usecase.SetPasswordUseCase
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object SetPasswordUseCaseProvider : (NoArgBindingKodein) -> SetPasswordUseCase {
  override fun invoke(binding: NoArgBindingKodein): SetPasswordUseCase {
    return SetPasswordUseCase(binding.kodein.Instance(
      object : TypeReference<PasswordSetApi>() {}
    ), binding.kodein.Instance(ThreadExecutorTypeReference()))
  }
}
