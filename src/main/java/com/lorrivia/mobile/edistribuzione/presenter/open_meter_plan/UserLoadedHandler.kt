/*
 * Stores the loaded user on the presenter, then requests PODs for that user's id. The stored user
 * later supplies the session token.
 */
package com.lorrivia.mobile.edistribuzione.presenter.open_meter_plan

import app.model.User

class UserLoadedHandler(val presenter: OpenMeterPlanPodsPresenter) : (User) -> Unit {

    override fun invoke(user: User) {
        presenter.user = user
        presenter.getPODs(presenter.user.id)
    }
}
