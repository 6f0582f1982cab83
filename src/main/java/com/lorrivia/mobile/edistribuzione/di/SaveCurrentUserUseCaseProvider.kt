/*
 * Builds a SaveCurrentUserUseCase around the UserDao and ThreadExecutor resolved from the
 * binding's Kodein container, passing the DAO first and the executor second to match the
 * constructor.
 */
package com.lorrivia.mobile.edistribuzione.di

import api.UserDao
import app.usecase2.SaveCurrentUserUseCase
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object SaveCurrentUserUseCaseProvider : (NoArgBindingKodein) -> SaveCurrentUserUseCase {
  override fun invoke(binding: NoArgBindingKodein): SaveCurrentUserUseCase {
    return SaveCurrentUserUseCase(binding.kodein.Instance(
      object : TypeReference<UserDao>() {}
    ), binding.kodein.Instance(ThreadExecutorTypeReference()))
  }
}
