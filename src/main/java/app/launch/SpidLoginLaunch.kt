/*
 * Carries an activity plus finish and open-login-form flags, both defaulting to false.
 */
package app.launch

import android.app.Activity

class SpidLoginLaunch(
    val activity: Activity,
    val finishActivity: Boolean = false,
    val openSpidLoginForm: Boolean = false
)
