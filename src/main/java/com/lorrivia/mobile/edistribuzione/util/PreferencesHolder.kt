package com.lorrivia.mobile.edistribuzione.util

import android.content.SharedPreferences

/**
 * Reading either before PreferencesInitializer.init throws UninitializedPropertyAccessException.
 */
lateinit var preferences: SharedPreferences
lateinit var editor: SharedPreferences.Editor
