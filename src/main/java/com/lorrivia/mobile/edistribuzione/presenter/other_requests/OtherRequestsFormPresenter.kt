/*
 * Presenter for the first form step of other requests that turns a save control and a button on or
 * off from the POD and date input. A POD counts as valid at exactly 8 or 9 characters and a date
 * at 5 or more. A null or empty field is ignored and the other field alone decides, while two
 * filled fields must both be valid. The button additionally requires the date-checked flag.
 */
package com.lorrivia.mobile.edistribuzione.presenter.other_requests

import android.widget.Button
import android.widget.TextView
import com.lorrivia.mobile.edistribuzione.R
import app.view2.BareStatusView
import persistence.Persistence
import base.BasePresenter
import androidx.core.content.ContextCompat
import usecase.OtherRequestsFormUseCase

class OtherRequestsFormPresenter (view: BareStatusView, persistence: Persistence): BasePresenter<BareStatusView>(view, persistence, OtherRequestsFormUseCase()),
    OtherRequestsFirstPageFragmentPresenter {
    /**
     * Disabling also greys the text with colorGrey60 so the state is visible; enableSave restores
     * colorWhite.
     */
    private fun disableSave(textValue : TextView)
    {
        textValue.isEnabled = false
        textValue.setTextColor(ContextCompat.getColor(context, R.color.colorGrey60))
    }

    private fun enableSave(textValue : TextView)
    {
        textValue.isEnabled = true
        textValue.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
    }

    // Valid when the POD has 8 or 9 characters and/or the date has at least 5
    override fun disableOrEnableSave(podValue : String?, dateValue : String?, saveTextView : TextView) {
        // Callers must not pass both values null: with a null POD the date is dereferenced with
        // !!, which throws.
        if (podValue == null) {
            if (dateValue!!.length >= 5) {
                enableSave(saveTextView)
            } else {
                disableSave(saveTextView)
            }
        } else if (dateValue == null) {

            if (podValue.length == 8 || podValue.length == 9) {
                enableSave(saveTextView)
            } else {
                disableSave(saveTextView)
            }
        } else if (dateValue.isNotEmpty() && podValue.isEmpty()) {
            if (dateValue.length >= 5) {
                enableSave(saveTextView)
            } else {
                disableSave(saveTextView)
            }
        } else if (dateValue.isEmpty() && podValue.isNotEmpty()) {

            if (podValue.length == 8 || podValue.length == 9) {
                enableSave(saveTextView)
            } else {
                disableSave(saveTextView)
            }

        } else if (dateValue.length >= 5 && (podValue.length == 8 || podValue.length == 9)) {
            // With both fields filled, POD "12345678" and date "01/01" enable the control, while a
            // 10-character POD disables it even with that date; two empty strings fall to the else
            // below.
            enableSave(saveTextView)
        } else {
            disableSave(saveTextView)
        }
    }

    override fun disableOrEnableButton(
        podValue: String?,
        dateValue: String?,
        dateChecked: Boolean,
        button: Button
    ) {

        // An unchecked date flag disables the button whatever the field values are; otherwise the
        // same rules as disableOrEnableSave apply, including the !! on the date when the POD is
        // null.
        if (!dateChecked) {
            button.isEnabled = false
        } else {
            if (podValue == null) {
                button.isEnabled = dateValue!!.length >= 5
            } else {
                when {
                    dateValue == null -> {
                        button.isEnabled = podValue.length == 8 || podValue.length == 9
                    }
                    dateValue.isNotEmpty() && podValue.isEmpty() -> {
                        button.isEnabled = dateValue.length >= 5
                    }
                    dateValue.isEmpty() && podValue.isNotEmpty() -> {
                        button.isEnabled = podValue.length == 8 || podValue.length == 9
                    }
                    else -> {
                        button.isEnabled =dateValue.length >= 5 && (podValue.length == 8 || podValue.length == 9)
                    }
                }
            }
        }
    }
}
