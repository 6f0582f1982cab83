/*
 * Gives each of the seven Application.ActivityLifecycleCallbacks methods an empty body and keeps
 * no fields, so it holds no activity reference between callbacks and the order of the calls does
 * not matter.
 */
package com.lorrivia.mobile.edistribuzione

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The activity lifecycle callbacks EDistApp registers; the app takes no action on them.
 */
class ActivityLifecycleHandler : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
