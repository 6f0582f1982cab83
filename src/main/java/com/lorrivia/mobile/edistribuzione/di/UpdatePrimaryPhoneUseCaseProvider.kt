/*
 * Builds an UpdatePrimaryPhoneUseCase from the PrimaryPhoneApi and ThreadExecutor resolved through
 * the binding's Kodein container; the object form lets it serve directly as a binding function.
 */
package com.lorrivia.mobile.edistribuzione.di

import api.PrimaryPhoneApi
import app.usecase.UpdatePrimaryPhoneUseCase
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object UpdatePrimaryPhoneUseCaseProvider : (NoArgBindingKodein) -> UpdatePrimaryPhoneUseCase {
  override fun invoke(binding: NoArgBindingKodein): UpdatePrimaryPhoneUseCase {
    return UpdatePrimaryPhoneUseCase(binding.kodein.Instance(
      object : TypeReference<PrimaryPhoneApi>() {}
    ), binding.kodein.Instance(ThreadExecutorTypeReference()))
  }
}
