/*
 * Handles the response to a user-data update made during a channel toggle. An OK result saves the
 * user, wiring success to SaveUserSuccessHandler and failures to switch-reverting handlers. Any
 * other result is mapped from its first error code to a specific message, or to a generic error
 * when the code is missing or unlisted.
 */
package com.lorrivia.mobile.edistribuzione.presenter.enotify

import app.model.ApiResponse
import app.model.User
import app.response.GetSubscriptionsENotifyResponse
import config.NotificationChannel
import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

internal class SubscriptionResponseHandler(
    private val presenter: ENotifyPresenter,
    private val user: User,
    private val enabled: Boolean,
    private val getSubs: GetSubscriptionsENotifyResponse,
    private val channel: NotificationChannel,
    private val type: String
) : (ApiResponse) -> Unit {
    override fun invoke(response: ApiResponse) {
        // Only this branch continues the subscription flow. The save step then decides whether to
        // add or remove, via SaveUserSuccessHandler.
        if (DemolitionGripHelpers.resultContains(response, "it", "OK")) {
            // Save the user
            presenter.saveCurrentUserUseCase.execute(
                user,
                SaveUserSuccessHandler(
                    enabled,
                    presenter,
                    getSubs,
                    channel,
                    type
                ),
                RevertSwitchOnSaveError(
                    presenter,
                    channel,
                    enabled
                ),
                NetworkErrorRevertHandler(
                    presenter,
                    channel,
                    enabled
                )
            )
        } else {
            // Only the first error's code is read. A null errors list, an empty list or a null
            // code all give null, which leads to the generic error.
            val error = response.errors?.firstOrNull()?.code
            val errorCodes = arrayOf("FF12", "FF13", "FF22", "0601")
            // The membership check keeps the when below exhaustive in practice; for example "FF99"
            // skips it and shows the generic error.
            if (error != null && error in errorCodes) {
                when (error) {
                    "FF12" -> {
                        presenter.view.showError(presenter.context.getString(R.string.err_updatedata_FF12))
                    }

                    "FF13" -> {
                        presenter.view.showError(presenter.context.getString(R.string.err_updatedata_FF13))
                    }

                    "FF22" -> {
                        presenter.view.showError(presenter.context.getString(R.string.err_updatedata_FF22))
                    }

                    "0601" -> {
                        // Code "0601" shows the err_changepwd_0302 string resource.
                        presenter.view.showError(presenter.context.getString(R.string.err_changepwd_0302))
                    }
                }
            } else {
                presenter.view.showGenericError()
            }
        }
    }
}
