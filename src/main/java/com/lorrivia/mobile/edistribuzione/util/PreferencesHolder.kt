package com.lorrivia.mobile.edistribuzione.util

import android.content.SharedPreferences

/**
 * Reading either before PreferencesInitializer.init throws UninitializedPropertyAccessException.
 */
lateinit var preferences: SharedPreferences
lateinit var editor: SharedPreferences.Editor

/**
 * The same two values for the callers that name their holder: PreferencesHolder.preferences and
 * PreferencesHolder.editor, or getPreferences()/getEditor().
 */
object PreferencesHolder {
    @get:JvmName("preferencesValue")
    val preferences: SharedPreferences
        get() = com.lorrivia.mobile.edistribuzione.util.preferences

    @get:JvmName("editorValue")
    val editor: SharedPreferences.Editor
        get() = com.lorrivia.mobile.edistribuzione.util.editor

    @JvmStatic
    fun getPreferences(): SharedPreferences = preferences

    @JvmStatic
    fun getEditor(): SharedPreferences.Editor = editor
}
