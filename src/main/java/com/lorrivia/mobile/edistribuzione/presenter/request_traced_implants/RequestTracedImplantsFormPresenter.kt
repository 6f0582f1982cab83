package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants

import android.widget.Button
import app.view2.SimpleErrorView2
import com.lorrivia.mobile.edistribuzione.ui.util.ContactValidator
import persistence.Persistence
import base.BasePresenter
import app.screen.PowerIncreaseView

class RequestTracedImplantsFormPresenter(
    view: SimpleErrorView2,
    persistence: Persistence
) : BasePresenter<SimpleErrorView2>(view, persistence, PowerIncreaseView()), TracedImplantsSettingsView {

    /**
     * Enables the button only when reference is non-empty, phone and email pass ContactValidator,
     * and both checks are set.
     */
    override fun disableOrEnableButton(
        reference: String,
        telephone: String,
        email: String,
        firstCheck: Boolean,
        secondCheck: Boolean,
        button: Button
    ) {
        // Spaces are stripped before validation, so "+1 555 01" is checked as "+155501".
        val cellWithoutSpaces = telephone.replace(" ", "").trim()
        if (reference != "" &&
            ContactValidator.isPhoneOKForValidateInternationalPrefix(cellWithoutSpaces) &&
            ContactValidator.isEmailFormattedOK(email) &&
            firstCheck && secondCheck
        ) {
            button.isEnabled = true
        } else {
            button.isEnabled = false
        }
    }
}
