/*
 * Enables the second-page button when the reference is non-empty and the phone passes the
 * international-prefix check once all spaces are removed, so a number typed in spaced groups is
 * judged as one digit string.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_counter

import android.widget.Button
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.ui.util.ContactValidator
import persistence.Persistence
import state.TelephonePresenterState
import app.view2.BaseHeaderView

class TelephoneButtonPresenter(
    view: BaseHeaderView,
    persistence: Persistence
) : BasePresenter<BaseHeaderView>(view, persistence, TelephonePresenterState()), VerifyCounterSecondPageFragmentPresenter {

    override fun disableOrEnableButton(reference: String, telephone: String, button: Button) {
        button.isEnabled = reference != "" && ContactValidator.isPhoneOKForValidateInternationalPrefix(telephone.replace(" ", "").trim())
    }
}
