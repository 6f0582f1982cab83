/*
 * Interprets the server reply to a user data update for ModifyProfileCommunePresenterImpl. Success
 * reloads the user's data; failure picks a view message from the first error entry, and later
 * entries are ignored.
 */
package com.lorrivia.mobile.edistribuzione.presenter.modifyProfile

import app.model.ApiResponse
import app.model.User
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

/**
 * Handles the result of an operation to update user data and performs actions on the view.
 *
 * @param presenter The ModifyProfileCommunePresenterImpl instance.
 *
 */
class UpdateUserDataResultHandler(private val presenter: ModifyProfileCommunePresenterImpl,
                                  private val user: User
) : (ApiResponse) -> Unit {

    override fun invoke(result: ApiResponse) {
        // A true answer from resultContains with "it" and "OK" counts as success, and the same
        // user's data is requested again.
        if (DemolitionGripHelpers.resultContains(result, "it", "OK")) {
            presenter.executeGetUserData(user)
        } else {
            // A null or empty error list shows the service-not-available text.
            if (result.errors.isNullOrEmpty()) {
                presenter.view.showError(presenter.context.getString(R.string.service_not_available))
            } else if (result.errors?.get(0)?.code.isNullOrEmpty()) {
                presenter.view.showGenericError()
            } else {
                // Each listed code has its own string resource; any other code shows the generic
                // error. Example: "0601" shows err_changepwd_0302.
                when(result.errors?.get(0)?.code){
                    "FF12" -> {
                        presenter.view.showError(presenter.context.getString(R.string.err_updatedata_FF12))
                    }
                    "FF13" -> {
                        presenter.view.showError(presenter.context.getString(R.string.err_updatedata_FF13))
                    }
                    "FF22" -> {
                        presenter.view.showError(presenter.context.getString(R.string.err_updatedata_FF22))
                    }
                    "0601" ->{
                        presenter.view.showError(presenter.context.getString(R.string.err_changepwd_0302))
                    }
                    else -> {
                        presenter.view.showGenericError()
                    }
                }
            }
        }
    }
}
