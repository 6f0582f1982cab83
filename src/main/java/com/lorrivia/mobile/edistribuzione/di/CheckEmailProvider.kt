/*
 * Builds a CheckEmailUseCase from the Kodein container's EmailCheckApi and ThreadExecutor. As a
 * function object, it can be handed to anything that expects a function from NoArgBindingKodein to
 * the use case.
 */
package com.lorrivia.mobile.edistribuzione.di

import api.EmailCheckApi
import app.email.checkemail.CheckEmailUseCase
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object CheckEmailProvider : (NoArgBindingKodein) -> CheckEmailUseCase {
  override fun invoke(binding: NoArgBindingKodein): CheckEmailUseCase {
    return CheckEmailUseCase(binding.kodein.Instance(
      object : TypeReference<EmailCheckApi>() {}
    ), binding.kodein.Instance(
      ThreadExecutorTypeReference()
    ))
  }
}
