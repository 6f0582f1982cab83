/*
 * Carries an activity, a finish flag and a pod string defaulting to empty.
 */
package app.launch

import android.app.Activity

class PodIdLaunch(
    val activity: Activity,
    val finishActivity: Boolean = false,
    val pod: String = ""
)
