/*
 * Captures InstanceProvider as a Kodein type token for lookups by type.
 */
package com.lorrivia.mobile.edistribuzione.di

import app.calvivik.InstanceProvider
import com.github.salomonbrys.kodein.TypeReference

internal class InstanceProviderTypeRef3 : TypeReference<InstanceProvider>()
