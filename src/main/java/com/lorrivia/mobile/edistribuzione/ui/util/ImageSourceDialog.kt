/*
 * Shows a modal dialog with three source entries and a cancel entry. Each source entry calls its
 * listener's onPress and then dismisses the dialog, and cancel only dismisses it.
 */
package com.lorrivia.mobile.edistribuzione.ui.util

import com.lorrivia.mobile.edistribuzione.R
import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.ViewIdentifiers

object ImageSourceDialog {


    fun showDialog(context: Context, takePhotoListener: ConfirmPressListener, uploadPhotoListener: RetryPressListener, uploadFileListener: CancelPressListener) {
        val dialog = Dialog(context)
        // Because the dialog is not cancelable, back presses and outside taps leave it open, so
        // one of the four entries must close it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_image_source) //Image source layout

        dialog.findViewById<LinearLayout>(ViewIdentifiers.takePhoto).setOnClickListener {
            // The listener runs before the dismiss, while the dialog is still showing.
            takePhotoListener.onPress()
            dialog.dismiss()
        }

        dialog.findViewById<LinearLayout>(ViewIdentifiers.uploadPhoto).setOnClickListener {
            uploadPhotoListener.onPress()
            dialog.dismiss()
        }

        dialog.findViewById<LinearLayout>(ViewIdentifiers.uploadFile).setOnClickListener {
            uploadFileListener.onPress()
            dialog.dismiss()
        }

        //cancel button click of custom layout
        dialog.findViewById<TextView>(ViewIdentifiers.cancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}
