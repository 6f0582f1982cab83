package com.lorrivia.mobile.edistribuzione.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * Identifies the device to the backend (the Android id).
 */
object DeviceInfo {
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceUniqueId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
