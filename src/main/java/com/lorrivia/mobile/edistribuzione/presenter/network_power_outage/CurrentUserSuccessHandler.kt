package com.lorrivia.mobile.edistribuzione.presenter.network_power_outage

import app.model.User
import com.lorrivia.mobile.edistribuzione.model.request_object.NetworkPowerOutageRequest

/**
 * Keeps the loaded user, starts a new request for the menu's category (stepIndex) and loads that
 * category's drafts.
 */
class CurrentUserSuccessHandler(
    private val presenter: NetworkPowerOutagePresenterImpl,
    private val stepIndex: Int
) : (User) -> Unit {

    override fun invoke(user: User) {
        presenter.user = user
        presenter.category = stepIndex.toString()
        presenter.networkPowerOutageRequest = NetworkPowerOutageRequest()
        presenter.onNewRequestButtonPress()
        presenter.getDrafts()
    }
}
