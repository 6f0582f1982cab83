/*
 * Error callback for GET_SUPPLIES on HomePresenter2 that logs the failure to Crashlytics. When the
 * token flow does not take over, it still moves the user into multisite mode.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import app.model.GetSuppliesRequest
import app.model.StringHelper
import app.model.User
import retrofit2.HttpException

class GetSuppliesFailureHandler(
    private val presenter: HomePresenter2,
    private val getSupplies: GetSuppliesRequest,
    private val user: User,
    private val existPods: Boolean
)  : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        // The custom key is set before anything is recorded, so the recorded report carries the
        // request name.
        presenter.crashlytics.setCustomKey(
            "method_user",
            "GET_SUPPLIES"
        )
        if (it is HttpException) {
            presenter.crashlytics.recordException(
                Exception(
                    StringHelper.appendResponseCodeString(
                        it,
                        StringBuilder("Error code "),
                        " for request GET_SUPPLIES"
                    )
                )
            )
        } else {
            StringHelper.recordException(
                "Error for request GET_SUPPLIES",
                presenter.crashlytics
            )
        }

        // In this case the user is marked as having a POD, and HAS_POD and MULTISITE are both
        // stored as true in one commit. The updated user is saved before the view switches to
        // multisite, with existPods passed through.
        if (!presenter.controlTokenFlow(it)) {
            presenter.view.showGenericError()
            user.hasPOD = true
            PreferencesHolder.editor.putBoolean("HAS_POD", true)

            PreferencesHolder.editor.putBoolean("MULTISITE", true)
            PreferencesHolder.editor.commit()

            presenter.saveCurrentUser(user)
            presenter.view.showModeMultisite(user, existPods)
        }
    }
}
