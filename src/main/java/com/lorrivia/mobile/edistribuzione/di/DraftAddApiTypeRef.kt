/*
 * Reusable type token for looking up DraftAddApi bindings in Kodein.
 */
package com.lorrivia.mobile.edistribuzione.di

import api.DraftAddApi
import com.github.salomonbrys.kodein.TypeReference

internal class DraftAddApiTypeRef : TypeReference<DraftAddApi>()
