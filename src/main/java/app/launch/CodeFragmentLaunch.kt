/*
 * Carries an activity and a finish flag; showCodeFragment has no default.
 */
package app.launch

import android.app.Activity

class CodeFragmentLaunch(
    val activity: Activity,
    val showCodeFragment: Boolean,
    val finishActivity: Boolean = false
)
