/*
 * Shows AlertDialogs built from optional title, message and button settings, and provides click
 * handlers that run a button's listener and then dismiss the dialog. showPopup adds each of the
 * three buttons only when its show flag is true, so with every default the dialog has an empty
 * title and message and no buttons. The handlers are @JvmStatic so Java callers can reach them as
 * static methods.
 */
package com.lorrivia.mobile.edistribuzione.ui.util

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.lorrivia.mobile.edistribuzione.ui.activity.DialogClickListener

object PopupDialogUtils {

    /**
     * Display an alert dialog with optional positive, negative and neutral buttons
     */
    fun showPopup(
        context: Context,
        cancelable: Boolean = true,
        title: String? = "",
        msg: String? = "",
        acceptText: String? = "",
        negativeText: String? = "",
        neutralText: String? = "",
        showAccept: Boolean = false,
        showNegative: Boolean = false,
        showNeutral: Boolean = false,
        acceptedListener: AcceptedListener? = null,
        negativeListener: NegativeListener? = null,
        neutralListener: Callback? = null
    ) {
        AlertDialog.Builder(context)
            .apply {
                // With cancelable false and no button shown, the user has no way to close the
                // dialog.
                setCancelable(cancelable)

                setTitle(title)
                setMessage(msg)

                if (showAccept) {
                    // The button is added with acceptText even when that is the default empty
                    // string, which gives a blank button.
                    setPositiveButton(acceptText, DialogClickListener(acceptedListener, 1))
                }

                if (showNegative) {
                    setNegativeButton(negativeText, DialogClickListener(negativeListener, 2))
                }

                if (showNeutral) {
                    setNeutralButton(neutralText, DialogButtonClickListener(neutralListener))
                }

            }
            .create()
            .apply { show() }
    }

    /**
     * Used when accept is pressed
     */
    @JvmStatic
    fun onAcceptClicked(
        acceptedListener: AcceptedListener?,
        dialogInterface: DialogInterface,
        i: Int
    ) {
        // A null listener is skipped but the dialog is still dismissed, and a listener always runs
        // before the dismissal.
        acceptedListener?.onAccepted()
        dialogInterface.dismiss()
    }

    /**
     * Used when negative is pressed
     */
    @JvmStatic
    fun onNegativeClicked(
        negativeListener: NegativeListener?,
        dialogInterface: DialogInterface,
        i: Int
    ) {
        negativeListener?.onNegative()
        dialogInterface.dismiss()
    }

    /**
     * Used when neutral is pressed
     */
    @JvmStatic
    fun onNeutralClicked(
        neutralListener: Callback?,
        dialogInterface: DialogInterface,
        i: Int
    ) {
        neutralListener?.call()
        dialogInterface.dismiss()
    }
}
