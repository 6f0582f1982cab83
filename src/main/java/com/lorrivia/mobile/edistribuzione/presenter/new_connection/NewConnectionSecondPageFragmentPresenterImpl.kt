/*
 * Presenter for the second page of the new-connection flow. Its only logic enables a button when
 * the reference is non-empty and ContactValidator accepts the phone number.
 */
package com.lorrivia.mobile.edistribuzione.presenter.new_connection

import android.widget.Button
import app.view2.BaseProgressView
import com.lorrivia.mobile.edistribuzione.ui.util.ContactValidator
import persistence.Persistence
import base.BasePresenter
import contract.ModifyProfileSimpleContract

class NewConnectionSecondPageFragmentPresenterImpl(
    view: BaseProgressView,
    persistence: Persistence
) :
    BasePresenter<BaseProgressView>(view, persistence, ModifyProfileSimpleContract()),
    NewConnectionSecondPageFragmentPresenter {


    override fun disableOrEnableButton(
        reference: String,
        telephone: String,
        button: Button
    ) {
        // All spaces are removed before validation, so "+39 333 1234" is checked as "+393331234".
        // An empty reference disables the button whatever the phone number is.
        button.isEnabled =
            reference != "" &&
                    ContactValidator.isPhoneOKForValidateInternationalPrefix(
                        telephone.replace(" ", "").trim()
                    )
    }
}
