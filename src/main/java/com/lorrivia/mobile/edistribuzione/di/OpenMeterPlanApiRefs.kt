/*
 * Declares Kodein type tokens for OpenMeterPlanApi and ThreadExecutor, which keep the full type
 * for lookups and bindings.
 */
package com.lorrivia.mobile.edistribuzione.di

import api.OpenMeterPlanApi
import executor.ThreadExecutor
import com.github.salomonbrys.kodein.TypeReference

internal object OpenMeterPlanApiRef : TypeReference<OpenMeterPlanApi>()
internal object ThreadExecutorRef : TypeReference<ThreadExecutor>()
