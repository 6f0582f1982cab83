/*
 * Handles the API response of a channel subscription save. If DemolitionGripHelpers.resultContains
 * with "it" and "OK" is false, the flow ends with a message chosen from the first error code.
 * Otherwise the user is saved through saveCurrentUserUseCase. Its success continues to the
 * upsert-all step, and its failures put the switch back.
 */
package com.lorrivia.mobile.edistribuzione.presenter.drawer

import com.lorrivia.mobile.edistribuzione.R
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import config.NotificationChannel
import app.model.ErrorDetails
import app.model.ApiResponse
import app.model.User
import app.response.GetSubscriptionsENotifyResponse

class SaveSubscriptionResultHandler(
    private val presenter: DrawerPresenter,
    private val user: User,
    private val channel: NotificationChannel,
    private val newState: Boolean,
    private val getSubs: GetSubscriptionsENotifyResponse,
) : Function1<ApiResponse, Unit> {
    override fun invoke(p1: ApiResponse) {
        val result =
            p1
        if (!DemolitionGripHelpers.resultContains(
                result,
                "it",
                "OK"
            )
        ) {
            // Only the first error is inspected. A null or empty error list gives a null code,
            // which falls to the generic error.
            val error: ErrorDetails? = result.errors?.firstOrNull()
            when (error?.code) {
                "0601" -> {
                    // Code 0601 reuses the password-change message resource err_changepwd_0302.
                    val errString = presenter.context.getString(R.string.err_changepwd_0302)
                    presenter.view.showError(errString)
                    return
                }
                "FF12" -> {
                    val errString = presenter.context.getString(R.string.err_updatedata_FF12)
                    presenter.view.showError(errString)
                    return
                }
                "FF13" -> {
                    val errString = presenter.context.getString(R.string.err_updatedata_FF13)
                    presenter.view.showError(errString)
                    return
                }
                "FF22" -> {
                    val errString = presenter.context.getString(R.string.err_updatedata_FF22)
                    presenter.view.showError(errString)
                    return
                }
                else -> {
                    // Any unlisted code, or no code at all, shows the generic error and stops
                    // without saving.
                    presenter.view.showGenericError()
                    return
                }
            }
        }
        // Reached only on an OK result. The same channel and requested state go to all three
        // callbacks, so any failure can revert the switch.
        presenter.saveCurrentUserUseCase.execute(
            user,
            SavedUserUpsertHandler(
                presenter,
                channel,
                newState,
                getSubs
            ),
            SwitchRevertOnSaveError(
                presenter,
                channel,
                newState
            ),
            UpsertNetworkErrorHandler(
                presenter,
                channel,
                newState
            )
        )
    }
}
