/*
 * ActivityLaunch with a nullable feedback title and draft ID; finishActivity defaults true.
 */
package app.launch

import android.app.Activity

class FeedbackLaunch(
    activity: Activity,
    finishActivity: Boolean = true,
    val feedbackTitle: String? = null,
    val feedbackDraftID: String? = null
) : ActivityLaunch(activity, finishActivity)
