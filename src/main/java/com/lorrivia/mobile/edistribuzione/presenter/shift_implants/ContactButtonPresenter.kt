/*
 * Enables the contact form's button only when a reference is given, the phone number passes
 * international-prefix validation and the caller reports the buttons as active.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import android.widget.Button
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.ui.util.ContactValidator
import persistence.Persistence
import screen.StartOutageResult
import app.view2.ContextErrorView

class ContactButtonPresenter(view: ContextErrorView,
                             persistence: Persistence
) : BasePresenter<ContextErrorView>(view, persistence, StartOutageResult()), ShiftImplantsSecondPageFragmentPresenter {

    override fun disableOrEnableButton(reference: String, telephone: String, areButtonsActive: Boolean, button: Button) {
        // Every space is removed before validation, so a number typed in groups such as "12 34" is
        // checked as "1234".
        val phoneNumber = telephone.replace(" ", "").trim()
        // The reference is compared only with the empty string, so a reference made only of blanks
        // still counts as given.
        button.isEnabled =  reference != "" && ContactValidator.isPhoneOKForValidateInternationalPrefix(phoneNumber) && areButtonsActive
    }
}
