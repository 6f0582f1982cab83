/*
 * Turns the SMS-generation response into navigation or an error: an OK result opens the code view
 * for the same phone, otherwise the first error code picks a message.
 */
package com.lorrivia.mobile.edistribuzione.presenter.validate_phone_number

import app.response.GenerateFullUserSmsResponse
import app.view2.PhoneVerificationView
import com.lorrivia.mobile.edistribuzione.R

class SendCodeResultHandler(
    private val presenter: ValidatePhonePresenter,
    private val phone: String,
    private val view: PhoneVerificationView
) : Function1<GenerateFullUserSmsResponse, Unit> {
    override fun invoke(it: GenerateFullUserSmsResponse) {
        if (it.result == "OK") view.goToCodeView(phone)
        else
            when (it.errors?.firstOrNull()?.code) {
                "0201" -> view.showError(presenter.context.getString(R.string.err_reglight_phone_0201))
                "0302" -> view.showError(presenter.context.getString(R.string.err_changepwd_0302))
                "0303", "0310" -> view.showError(presenter.context.getString(R.string.err_blacklisted_email))
                else -> view.showGenericError()
            }
    }
}
