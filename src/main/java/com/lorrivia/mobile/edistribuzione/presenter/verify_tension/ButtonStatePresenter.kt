/*
 * Enables the button it is given only when a reference is present and the phone number passes the
 * international-prefix check; the presenter keeps no state of its own.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_tension

import android.widget.Button
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.ui.util.ContactValidator
import helper.PdfPresenterHelper
import persistence.Persistence
import app.view2.PlainBaseView

class ButtonStatePresenter(
    view: PlainBaseView,
    persistence: Persistence
) : BasePresenter<PlainBaseView>(view, persistence, PdfPresenterHelper()), VerifyTensionSecondPageFragmentPresenter {

    override fun disableOrEnableButton(
        reference: String,
        telephone: String,
        button: Button
    ) {
        // Every space is removed first, so "+39 333 1234567" is checked as "+393331234567"; the
        // later trim() only strips any other whitespace left at the ends.
        val trimmed = telephone.replace(" ", "")

        button.isEnabled =
            reference != "" &&
                    ContactValidator.isPhoneOKForValidateInternationalPrefix(trimmed.trim())
    }
}
