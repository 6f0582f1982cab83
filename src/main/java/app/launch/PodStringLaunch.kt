/*
 * Same shape as PodIdLaunch: activity, finish flag, pod string defaulting to empty.
 */
package app.launch

import android.app.Activity

class PodStringLaunch(
    val activity: Activity,
    val finishActivity: Boolean = false,
    val pod: String = ""
)
