/*
 * Builds a ChangePasswordUseCase by resolving a PasswordChangeApi and a ThreadExecutor from the
 * binding's Kodein container, then passing them to the constructor in that order on each invoke.
 */
package com.lorrivia.mobile.edistribuzione.di

import api.PasswordChangeApi
import app.usecase.ChangePasswordUseCase
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object ChangePasswordUseCaseProvider : (NoArgBindingKodein) -> ChangePasswordUseCase {
  override fun invoke(binding: NoArgBindingKodein): ChangePasswordUseCase {
    return ChangePasswordUseCase(
      binding.kodein.Instance(object : TypeReference<PasswordChangeApi>() {}), binding.kodein.Instance(
        ThreadExecutorTypeReference()
      )
    )
  }
}
