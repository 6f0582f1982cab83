/*
 * ActivityLaunch whose pod is required and non-null; finishActivity defaults to true.
 */
package app.launch

import android.app.Activity
import app.model.Pod

class PodDetailsLaunch(
    activity: Activity,
    pod: Pod,
    finishActivity: Boolean = true
) : ActivityLaunch(activity, finishActivity, pod)
