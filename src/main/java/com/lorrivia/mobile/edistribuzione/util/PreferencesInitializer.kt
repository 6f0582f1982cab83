/*
 * Sets the shared top-level preferences from the context's default preferences and creates one
 * editor from them; run this before either is read.
 */
package com.lorrivia.mobile.edistribuzione.util

import android.annotation.SuppressLint
import android.content.Context
import android.preference.PreferenceManager

object PreferencesInitializer {
    @SuppressLint("CommitPrefEdits")
    fun init(context: Context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
        editor = preferences.edit()
    }
}
