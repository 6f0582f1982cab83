/*
 * Reacts to an ApiResponse. When DemolitionGripHelpers reports an OK result, it reloads the
 * profile through executeGetUserData; otherwise it turns the failure into a message on the view.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.ApiResponse
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

class UserDataResponseHandler(private val presenter: ContactProfilePresenterImpl,private val user: app.model.User) : (ApiResponse) -> Unit {

    override fun invoke(result: ApiResponse) {
        val isOK = DemolitionGripHelpers.resultContains(result, "it","OK")
        if (isOK) {
            presenter.executeGetUserData(user)

        } else if (result.errors.isNullOrEmpty()) {
            presenter.view.showError(presenter.context.getString(R.string.service_not_available))
        } else {
            // Only the first error's code decides the message, and any later entries are ignored.
            val resultErrCode = result.errors?.get(0)?.code
            presenter.view.showError(
                when (resultErrCode) {
                    "0601" -> { presenter.context.getString(R.string.err_changepwd_0302) }
                    "FF12" -> { presenter.context.getString(R.string.err_updatedata_FF12) }
                    "FF13" -> { presenter.context.getString(R.string.err_updatedata_FF13) }
                    "FF22" -> { presenter.context.getString(R.string.err_updatedata_FF22) }
                    else -> {
                        // Unknown codes show the generic error and then return from invoke, so
                        // showError is never called for them.
                        presenter.view.showGenericError()
                        return
                    }
                }
            )
        }
    }
}
