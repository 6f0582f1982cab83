/*
 * On an OK ApiResponse, grants full access for the given phone: the Access preference becomes
 * "full" and is committed, the user gets AccessLevel.FULL and this phone, and the presenter saves
 * the user. Any other result shows the generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers
import com.lorrivia.mobile.edistribuzione.util.PreferencesHolder
import app.model.AccessLevel
import app.model.ApiResponse
import app.model.User

class SetAccessFullHandler(val user: User, val phone: String, val presenter: FullRegistrationExistCellPresenterImpl) : (ApiResponse) -> Unit {
    override fun invoke(it: ApiResponse) {
        if (DemolitionGripHelpers.resultContains(it, "it", "OK")) {
            PreferencesHolder.getEditor().putString("Access", "full")
            PreferencesHolder.getEditor().commit()
            user.access = AccessLevel.FULL
            user.phone = phone
            presenter.executeSaveCurrentUser(user)
        } else {
            presenter.view.showGenericError()
        }
    }
}
