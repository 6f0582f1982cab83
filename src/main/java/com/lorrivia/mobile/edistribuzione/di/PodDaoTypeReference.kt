/*
 * Named Kodein type token for PodDao, reused by GetPodProvider's lookup.
 */
package com.lorrivia.mobile.edistribuzione.di

import api.PodDao
import com.github.salomonbrys.kodein.TypeReference

internal class PodDaoTypeReference : TypeReference<PodDao>()
