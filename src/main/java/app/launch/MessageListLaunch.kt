/*
 * Carries an activity and a required list of message items; both flags default to false.
 */
package app.launch

import android.app.Activity
import com.lorrivia.mobile.edistribuzione.model.ShowMessagesItemView

class MessageListLaunch(
    val activity: Activity,
    val finishActivity: Boolean = false,
    val messageList: ArrayList<ShowMessagesItemView>,
    val onBiometricAccess: Boolean = false
)
