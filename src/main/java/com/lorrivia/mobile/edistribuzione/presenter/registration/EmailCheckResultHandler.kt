/*
 * Callback for the e-mail check response that either puts the checked e-mail on the user and
 * passes the user to executeSaveUser, or turns the response's first error code into a localized
 * message for the view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import app.model.ApiResponse
import app.model.User

/**
 * Handles the result of the e-mail check: saves the user on success,
 * otherwise shows the error message matching the returned error code.
 */
class EmailCheckResultHandler(
    private val user: User,
    private val email: String,
    private val presenter: FullRegistrationEmailPresenterImpl
) : Function1<ApiResponse, Unit> {

    override fun invoke(result: ApiResponse) {
        // The e-mail is copied onto the user only on success, so a failed check leaves the user
        // unchanged.
        if (DemolitionGripHelpers.resultContains(result, "it", "OK")) {
            user.email = email
            presenter.executeSaveUser(user, false)
        } else {
            // code stays null when errors is null or empty, or when its first entry has no code;
            // null falls to the else branch, so a response with an empty errors list shows
            // service_not_available.
            var code: String? = null
            if (result.errors?.isNotEmpty() == true) {
                result.errors?.get(0)?.code?.let {
                    code = it
                }
            }

            presenter.view.showErrorEmailKO(
                when (code) {
                    "0103" -> {
                        presenter.context.getString(R.string.err_reset_psw_email_0103)
                    }

                    "0203" -> {
                        presenter.context.getString(R.string.error_message_email_invalid)
                    }

                    "0303", "0310" -> {
                        // Both codes show the same blacklisted message.
                        presenter.context.getString(R.string.err_blacklisted_email)
                    }

                    else -> {
                        presenter.context.getString(R.string.service_not_available)
                    }
                }
            )
        }
    }
}
