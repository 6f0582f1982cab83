/*
 * Handles the response to saving the full user: an OK result marks access as full both in
 * preferences and on the User, then hands off to saveFullUserOnDB with the password and code; any
 * other result maps its first error code to a localized message, with service-unavailable and
 * generic errors as fallbacks.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import app.model.AccessLevel
import app.model.ApiResponse
import app.model.User
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder

class SaveFullUserResultHandler(
    private val user: User,
    private val presenter: FullRegistrationNoExistSetPswPresenterImpl,
    private val password: String,
    private val code: String
) :
    (ApiResponse) -> Unit {
    override fun invoke(apiResponse: ApiResponse) {
        if (DemolitionGripHelpers.resultContains(apiResponse, "it", "OK")) {
            // The Access value is put and committed before the DB save starts, so it is already
            // stored when saveFullUserOnDB runs.
            PreferencesHolder.editor.putString("Access", "full")
            PreferencesHolder.editor.commit()
            user.access = AccessLevel.FULL
            presenter.saveFullUserOnDB(user, password, code)
        } else {
            // A failed result whose error list is null or empty shows service_not_available, not
            // the generic error, and stops here.
            if (apiResponse.errors.isNullOrEmpty()) {
                presenter.view.showError(presenter.context.getString(R.string.service_not_available))
                return
            }
            // Only the first error is used; for example, errors [0303, 0104] show
            // err_invalid_phone and the 0104 entry is ignored.
            val error = apiResponse.errors?.get(0)
            // Codes are compared as exact strings; 0301, 0302, 0304 and 0305 share the
            // blacklisted-email message, and an unlisted or null code shows the generic error.
            when (error?.code) {
                "0104" -> presenter.view.showError(
                    presenter.context.getString(
                        R.string.err_regfull_104_JUR
                    )
                )
                "0107" -> presenter.view.showError(
                    presenter.context.getString(
                        R.string.err_regfull_107
                    )
                )
                "0F03" -> presenter.view.showError(
                    presenter.context.getString(
                        R.string.err_regfull_0F02
                    )
                )
                "FF01" -> presenter.view.showError(
                    presenter.context.getString(
                        R.string.err_regfull_FF01
                    )
                )
                "0F05" -> presenter.view.showError(
                    presenter.context.getString(
                        R.string.err_regfull_0F05
                    )
                )
                "0F01" -> presenter.view.showError(
                    presenter.context.getString(
                        R.string.err_regfull_0F01_JUR
                    )
                )
                "0301", "0302", "0304", "0305" -> presenter.view.showError(
                    presenter.context.getString(
                        R.string.err_blacklisted_email
                    )
                )
                "0303" -> presenter.view.showError(
                    presenter.context.getString(
                        R.string.err_invalid_phone
                    )
                )
                else -> presenter.view.showGenericError()
            }
        }
    }
}
