/*
 * Captures EnelApiService as a Kodein type token for GetCapRemoteProvider's lookup.
 */
package com.lorrivia.mobile.edistribuzione.di

import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.github.salomonbrys.kodein.TypeReference

internal class GetCapRemoteTypeRef : TypeReference<EnelApiService>()
