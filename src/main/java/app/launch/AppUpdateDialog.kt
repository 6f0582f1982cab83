/*
 * Holds update dialog data; every text field, forceUpdate included, defaults to empty.
 */
package app.launch

import android.app.Activity

class AppUpdateDialog(
    val activity: Activity,
    val finishActivity: Boolean = false,
    val title: String = "",
    val message: String = "",
    val forceUpdate: String = "",
    val urlStore: String = "",
    val onBiometricAccess: Boolean = false
)
