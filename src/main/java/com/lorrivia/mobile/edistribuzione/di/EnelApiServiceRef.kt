package com.lorrivia.mobile.edistribuzione.di

import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type token for looking up [EnelApiService] in Kodein.
 */
internal class EnelApiServiceRef : TypeReference<EnelApiService>()
