/*
 * Sets the enabled state and look of a form's button and save label from checks the caller has
 * already run, using the presenter's context to load drawables and colors. Both public methods
 * share the same prefix rule, accepting only codes 8 and 9. The button also needs the business,
 * contact and phone checks to pass.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip_spid

import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.util.ContactValidator
import app.view2.StatusErrorView
import model.DemolitionGripButtonModel
import persistence.Persistence

class DemolitionGripButtonPresenter(view: StatusErrorView, persistence: Persistence) :
        BasePresenter<StatusErrorView>(view, persistence, DemolitionGripButtonModel()),
        DemolitionGripSPIDFirstPageFragmentPresenter {

    /**
     * Enabling and disabling always set isEnabled and the background together, so the button's
     * look matches whether it accepts taps.
     */
    private fun disableButton(button: Button) {
        button.isEnabled = false
        button.background = ContextCompat.getDrawable(context, R.drawable.background_border_button_disable_newgrip)
    }

    private fun enableButton(button: Button) {
        button.isEnabled = true
        button.background = ContextCompat.getDrawable(context, R.drawable.background_border_button_newgrip)
    }

    override fun disableOrEnableButton(
            isBusinessValid: Boolean,
            prefixCode: Int,
            telephone: String,
            isContactValid: Boolean,
            button: Button
    ) {
        // replace removes every space, including inner ones, and trim then strips any other
        // whitespace left at the ends, so "12 34" becomes "1234" before validation.
        val normalizedPhone = telephone.replace(" ", "").trim()

        // All four checks must pass; a single false, such as a prefix code of 7 with everything
        // else valid, disables the button.
        if (isBusinessValid &&
                isContactValid &&
                (prefixCode == 8 || prefixCode == 9) &&
                ContactValidator.isPhoneOKForValidateInternationalPrefix(normalizedPhone)
        ) {
            enableButton(button)
        } else {
            disableButton(button)
        }
    }

    override fun disableOrEnableSave(prefixCode: Int, saveTextView: TextView) {
        // Only the prefix code decides here, independently of the phone and the validity flags
        // used for the button.
        if (prefixCode == 8 || prefixCode == 9) {
            saveTextView.isEnabled = true
            saveTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        } else {
            saveTextView.isEnabled = false
            saveTextView.setTextColor(ContextCompat.getColor(context, R.color.disabled_save))
        }
    }
}
