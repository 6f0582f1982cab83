/*
 * Reusable Kodein type token, so ThreadExecutor lookups need no anonymous subclass.
 */
package com.lorrivia.mobile.edistribuzione.di

import executor.ThreadExecutor
import com.github.salomonbrys.kodein.TypeReference

internal class ThreadExecutorTypeReference : TypeReference<ThreadExecutor>()
