/*
 * Like CodeFragmentLaunch, plus a request ID that defaults to null.
 */
package app.launch

import android.app.Activity

class CodeRequestLaunch(
    val activity: Activity,
    val showCodeFragment: Boolean,
    val requestIDFromAction: String? = null,
    val finishActivity: Boolean = false
)
