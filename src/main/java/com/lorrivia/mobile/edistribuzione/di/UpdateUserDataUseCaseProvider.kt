/*
 * Instantiates an UpdateUserDataUseCase with the UserDataUpdateApi and ThreadExecutor looked up in
 * the binding's Kodein container, API first and executor second, once per invoke.
 */
package com.lorrivia.mobile.edistribuzione.di

import api.UserDataUpdateApi
import app.usecase2.UpdateUserDataUseCase
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object UpdateUserDataUseCaseProvider : (NoArgBindingKodein) -> UpdateUserDataUseCase {
  override fun invoke(binding: NoArgBindingKodein): UpdateUserDataUseCase {
    return UpdateUserDataUseCase(binding.kodein.Instance(
      object : TypeReference<UserDataUpdateApi>() {}
    ), binding.kodein.Instance(
      ThreadExecutorTypeReference()
    ))
  }
}
