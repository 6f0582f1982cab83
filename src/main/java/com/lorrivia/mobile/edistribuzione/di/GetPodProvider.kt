/*
 * Makes a GetPod from a PodDao and a ThreadExecutor, looking up both through named TypeReference
 * subclasses instead of anonymous ones.
 */
package com.lorrivia.mobile.edistribuzione.di

import app.pod.GetPod
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object GetPodProvider : (NoArgBindingKodein) -> GetPod {
  override fun invoke(binding: NoArgBindingKodein): GetPod {
    return GetPod(binding.kodein.Instance(PodDaoTypeReference()), binding.kodein.Instance(
      ThreadExecutorTypeReference()
    ))
  }
}
