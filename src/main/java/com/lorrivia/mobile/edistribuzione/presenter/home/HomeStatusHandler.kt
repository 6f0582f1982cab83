/*
 * Picks the home-screen action from the user's registration level. Full users get the notification
 * setup; basic users get a warning or the no-POD popup, depending on hasPOD. Any other user goes
 * to login or to the full registration process, depending on a stored preference.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.User
import com.lorrivia.mobile.edistribuzione.presenter.demolition_grip.DemolitionGripHelpers

class HomeStatusHandler(private val presenter: HomePresenter2) : ((User) -> Unit) {
    override fun invoke(it: User) {
        when {
            // isFull is tested before isBasic, so a user who satisfies both gets the full-user
            // branch.
            it.isFull() -> {
                presenter.view.showENotifyConfig()
            }
            it.isBasic() -> {
                if (it.hasPOD)
                    presenter.view.showENotifyConfigWarning()
                else presenter.view.showNoPODPopup()
            }
            else -> {
                if (DemolitionGripHelpers.isPreferenceValue("alreadyRegistered","NO","YES"))
                    presenter.view.openLoginPage()
                else presenter.view.showFullRegistrationProcess()
            }
        }
    }
}
