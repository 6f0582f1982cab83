/*
 * Manages the widgets of the FOC email step directly: it pre-fills the email field and decides
 * whether the send button can be used. The field is editable only when no email is known. The
 * button is enabled only while the checkbox is ticked and the email passes ContactValidator. Both
 * decisions also change colours or backgrounds, using the context inherited from BasePresenter.
 */
package com.lorrivia.mobile.edistribuzione.presenter.foc

import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.ui.util.ContactValidator
import androidx.core.content.ContextCompat
import header.AppHeader
import base.BasePresenter
import app.view2.BaseFeedbackView
import persistence.Persistence

class FocEmailPresenter internal constructor(view: BaseFeedbackView,
                                             persistence: Persistence) :
        BasePresenter<BaseFeedbackView>(view,
                persistence,
                AppHeader()),
        FOCSecondPageFragmentPresenter {

    /**
     * Holds no state, so the button reflects only the inputs of the latest call and must be
     * re-evaluated whenever the checkbox or the email changes.
     */
    override fun disableOrEnableButton(checkbox: CheckBox, email: String, button: Button) {
        if (checkbox.isChecked && ContactValidator.isEmailFormattedOK(email)) {
            enableButton(button)
        } else {
            disableButton(button)
        }
    }

    /**
     * An empty email unlocks the field in black for typing. A known email is shown locked in dark
     * gray so it cannot be edited.
     */
    override fun initEmailEditText(email: String, emailET: EditText) {
        emailET.setText(email)
        if ("" == email) {
            emailET.isEnabled = true
            emailET.setTextColor(ContextCompat.getColor(context, R.color.black))
        } else {
            emailET.isEnabled = false
            emailET.setTextColor(ContextCompat.getColor(context, android.R.color.darker_gray))
        }
    }

    /**
     * The enabled flag and the background drawable change together, so the button's look always
     * matches whether it can be clicked.
     */
    private fun enableButton(button: Button) {
        button.isEnabled = true
        button.background = ContextCompat.getDrawable(context, R.drawable.fragment_cta)

    }

    /**
     * This mirrors enableButton with the disabled drawable; the two must stay paired.
     */
    private fun disableButton(button: Button) {
        button.isEnabled = false
        button.background = ContextCompat.getDrawable(context, R.drawable.fragment_cta_disabled)
    }

}
