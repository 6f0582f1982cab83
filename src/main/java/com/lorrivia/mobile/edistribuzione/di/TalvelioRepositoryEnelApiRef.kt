/*
 * TypeReference subclass recording EnelApiService for a Kodein lookup with a null tag.
 */
package com.lorrivia.mobile.edistribuzione.di

import com.lorrivia.mobile.edistribuzione.datasouce.network.enel.EnelApiService
import com.github.salomonbrys.kodein.TypeReference

internal class TalvelioRepositoryEnelApiRef : TypeReference<EnelApiService>()
