/*
 * Type token for EnelApiService, passed with a null tag by CompilationHelpRepositoryImplBinding.
 */
package com.lorrivia.mobile.edistribuzione.di

import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.github.salomonbrys.kodein.TypeReference

internal class CompilationHelpRepositoryImplEnelApiRef : TypeReference<EnelApiService>()
