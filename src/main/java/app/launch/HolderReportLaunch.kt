/*
 * Report data for an activity; pod, name and surname default empty, flags false.
 */
package app.launch

import android.app.Activity

class HolderReportLaunch(
    val activity: Activity,
    val finishActivity: Boolean = false,
    val showReport: Boolean = false,
    val pod: String = "",
    val name: String = "",
    val isHolder: Boolean = false,
    val surname: String = ""
)
