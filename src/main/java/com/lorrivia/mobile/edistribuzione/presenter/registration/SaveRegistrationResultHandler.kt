/*
 * Callback for the full registration response, built with the form values the request was sent
 * with. On success it copies those values onto the user, turning each null text into an empty
 * string, and then calls executeSaveCurrentUser with the user and code. On failure it maps the
 * first error code to a message for the view, falls back to the generic error for unlisted codes,
 * and shows service_not_available when there are no errors.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import app.model.ApiResponse
import app.model.User

/**
 * Handles the response of the full registration: stores the entered data on the user
 * on success, otherwise shows the error message matching the returned error code.
 */
class SaveRegistrationResultHandler(
    private val user: User,
    private val email: String?,
    private val name: String?,
    private val surname: String?,
    private val nacionality: String?,
    private val fiscalCode: String?,
    private val optionalClause: Boolean,
    private val businessName: String?,
    private val accountFiscalCode: String?,
    private val VATNumber: String?,
    private val nacionalityRegisteredOffice: String?,
    private val presenter: FullRegistrationPresenter,
    private val code: String
) : Function1<ApiResponse, Unit> {

    override fun invoke(result: ApiResponse) {
        if (DemolitionGripHelpers.resultContains(result, "it", "OK")) {

            // Null inputs become empty strings, so a null field overwrites any earlier value on
            // the user instead of keeping it.
            user.email = email ?: ""
            user.name = name ?: ""
            user.surname = surname ?: ""
            user.nacionality = nacionality ?: ""
            user.fiscalCode = fiscalCode ?: ""
            user.optionalClause = optionalClause
            user.businessName = businessName ?: ""
            user.accountFiscalCode = accountFiscalCode ?: ""
            user.VATNumber = VATNumber ?: ""
            user.nacionalityRegisteredOffice = nacionalityRegisteredOffice ?: ""

            // Saving comes after every field is set, so the saved user carries the new values.
            presenter.executeSaveCurrentUser(user, code)
        } else {
            // Only the first error's code is used; a null or empty errors list goes to the
            // service_not_available branch below.
            if (result.errors?.isNotEmpty() == true) {
                val resultCode = result.errors?.get(0)?.code
                presenter.view.showError(
                    when (resultCode) {
                        "0301", "0302", "0304", "0305" -> presenter.context.getString(R.string.err_blacklisted_email)
                        "0303" -> presenter.context.getString(R.string.err_invalid_phone)
                        "0104" -> presenter.context.getString(R.string.err_regfull_104_JUR)
                        "0107" -> presenter.context.getString(R.string.err_regfull_107)
                        "0F01" -> presenter.context.getString(R.string.err_regfull_0F01_JUR)
                        "0F03" -> presenter.context.getString(R.string.err_regfull_0F02)
                        "0F05" -> presenter.context.getString(R.string.err_regfull_0F05)
                        "FF01" -> presenter.context.getString(R.string.err_regfull_FF01)
                        else -> {
                            // Unlisted codes, including a null first code, show the generic error
                            // and return before showError is called; for example a first code of
                            // "0999" shows only the generic error.
                            presenter.view.showGenericError()
                            return
                        }
                    }
                )
            } else {
                presenter.view.showError(presenter.context.getString(R.string.service_not_available))
            }
        }
    }
}
