package com.lorrivia.mobile.edistribuzione.ui.util

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.fragment.app.Fragment
import com.lorrivia.mobile.edistribuzione.R

/**
 * Holds the screen in its current orientation while a flow or a request runs, and gives it back
 * afterwards (portrait only where the app is portrait only, as BaseActivity sets it).
 */
object ScreenOrientation {
    @JvmStatic
    fun lockOrientation(activity: Activity, doNotRotate: Boolean) {
        activity.requestedOrientation = when {
            doNotRotate -> ActivityInfo.SCREEN_ORIENTATION_LOCKED
            activity.resources.getBoolean(R.bool.portrait_only) -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    @JvmStatic
    fun lockOrientation(fragment: Fragment, doNotRotate: Boolean) {
        fragment.activity?.let { lockOrientation(it, doNotRotate) }
    }
}
