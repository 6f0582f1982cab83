/*
 * Holds an activity, a selected-pod string defaulting to empty and an optional Pod.
 */
package app.launch

import android.app.Activity
import app.model.Pod

class PodSelectionLaunch(
    val activity: Activity,
    val finishActivity: Boolean = false,
    val podSelected: String = "",
    val pod: Pod? = null
)
