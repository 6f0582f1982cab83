/*
 * Assembles an EPinCheck from the EPinCheckApi and ThreadExecutor that the binding's Kodein
 * container resolves; the anonymous TypeReference subclass keeps the generic type available at
 * runtime.
 */
package com.lorrivia.mobile.edistribuzione.di

import api.EPinCheckApi
import app.epin.EPinCheck
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object EPinCheckProvider : (NoArgBindingKodein) -> EPinCheck {
  override fun invoke(binding: NoArgBindingKodein): EPinCheck {
    return EPinCheck(binding.kodein.Instance(
      object : TypeReference<EPinCheckApi>() {}
    ), binding.kodein.Instance(
      ThreadExecutorTypeReference()
    ))
  }
}
