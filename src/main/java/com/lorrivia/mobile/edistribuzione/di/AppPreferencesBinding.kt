/*
 * Builds AppPreferences from the container's Context and a preference name that
 * PreferenceNames.preferencesName derives from the bound BuildType, so the storage name follows
 * the build type.
 */
package com.lorrivia.mobile.edistribuzione.di

import android.content.Context
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import config.BuildType
import config.PreferenceNames
import preferences.AppPreferences

internal val appPreferencesBinding: NoArgBindingKodein.() -> AppPreferences = {
    AppPreferences(
        context = kodein.instance<Context>(),
        preferenceName = PreferenceNames.preferencesName(buildType = kodein.instance<BuildType>())
    )
}
