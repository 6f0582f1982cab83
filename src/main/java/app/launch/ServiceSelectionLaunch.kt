/*
 * Holds service selection options for an activity; every flag defaults to false and
 * selectedService to empty.
 */
package app.launch

import android.app.Activity

class ServiceSelectionLaunch(
    val activity: Activity,
    val finishActivity: Boolean = false,
    val showSPIDFragment: Boolean = false,
    val allowSignedForm: Boolean = false,
    val selectedService: String = "",
    val showEmailFragment: Boolean = false,
    val returnInHome: Boolean = false
)
