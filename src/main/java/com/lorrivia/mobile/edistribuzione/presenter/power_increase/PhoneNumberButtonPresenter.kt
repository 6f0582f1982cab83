/*
 * Enables the button only when the reference is non-empty and the phone number passes the
 * international-prefix check.
 */
package com.lorrivia.mobile.edistribuzione.presenter.power_increase

import android.widget.Button
import com.lorrivia.mobile.edistribuzione.ui.util.ContactValidator
import persistence.Persistence
import base.BasePresenter
import validator.PhoneNumberValidator
import app.view2.ErrorReportView

class PhoneNumberButtonPresenter(
    view: ErrorReportView,
    persistence: Persistence
) : BasePresenter<ErrorReportView>(view, persistence, PhoneNumberValidator()), PowerIncreaseSecondPageFragmentPresenter {

    override fun disableOrEnableButton(reference: String, telephone: String, button: Button) {
        // Spaces are removed before validation, so "+39 333 1234567" is checked as
        // "+393331234567".
        val phoneNumber = telephone.replace(" ","").trim()
        button.isEnabled = (reference != "" && ContactValidator.isPhoneOKForValidateInternationalPrefix(phoneNumber))
    }
}
