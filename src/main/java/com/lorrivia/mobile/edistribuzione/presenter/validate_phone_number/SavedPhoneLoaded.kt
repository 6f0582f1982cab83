/*
 * Success callback for loading the user: stores it on the presenter for later requests and shows
 * its saved mobile number, possibly null.
 */
package com.lorrivia.mobile.edistribuzione.presenter.validate_phone_number

import app.model.User
import app.view2.PhoneVerificationView

class SavedPhoneLoaded(
    private val presenter: ValidatePhonePresenter,
    private val view: PhoneVerificationView
) : Function1<User, Unit> {
    override fun invoke(it: User) {
        presenter.user = it
        view.showSavedPhone(it.data.contactData?.cellulare)
    }
}
