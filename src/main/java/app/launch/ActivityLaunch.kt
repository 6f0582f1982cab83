/*
 * Open holder of an activity, a finish flag and an optional pod.
 */
package app.launch

import android.app.Activity
import app.model.Pod

open class ActivityLaunch(
    val activity: Activity,
    val finishActivity: Boolean = false,
    val pod: Pod? = null
)
