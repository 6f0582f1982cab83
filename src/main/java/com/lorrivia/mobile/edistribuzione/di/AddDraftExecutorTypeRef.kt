/*
 * Type token for looking up the ThreadExecutor binding in Kodein.
 */
package com.lorrivia.mobile.edistribuzione.di

import com.github.salomonbrys.kodein.TypeReference
import executor.ThreadExecutor

internal class AddDraftExecutorTypeRef : TypeReference<ThreadExecutor>()
