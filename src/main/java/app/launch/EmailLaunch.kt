/*
 * Carries an activity, a finish flag and an email defaulting to empty.
 */
package app.launch

import android.app.Activity

class EmailLaunch(
    val activity: Activity,
    val finishActivity: Boolean = false,
    val email: String = ""
)
