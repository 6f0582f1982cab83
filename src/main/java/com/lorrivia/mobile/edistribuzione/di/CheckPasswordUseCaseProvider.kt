/*
 * Creates a CheckPasswordUseCase each time it is invoked, resolving a PasswordCheckApi and then a
 * ThreadExecutor from the binding's container as the two constructor arguments.
 */
package com.lorrivia.mobile.edistribuzione.di

import api.PasswordCheckApi
import app.usecase.CheckPasswordUseCase
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object CheckPasswordUseCaseProvider : (NoArgBindingKodein) -> CheckPasswordUseCase {
  override fun invoke(binding: NoArgBindingKodein): CheckPasswordUseCase {
    return CheckPasswordUseCase(binding.kodein.Instance(
      object : TypeReference<PasswordCheckApi>() {}
    ), binding.kodein.Instance(
      ThreadExecutorTypeReference()
    ))
  }
}
