/*
 * Carries an activity with a required service menu item; finishActivity defaults to false.
 */
package app.launch

import android.app.Activity
import com.lorrivia.mobile.edistribuzione.model.ServiceMenuItem

class ServiceMenuLaunch(
    val activity: Activity,
    val menuItem: ServiceMenuItem,
    val finishActivity: Boolean = false
)
