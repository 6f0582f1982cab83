/*
 * Receives the user-data response and uses the mobile-phone verification flag to decide whether to
 * return to the splash screen or continue to loading PODs.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import app.model.User
import app.response.GetUserDataResponse
import view.goToSplash

class ContactDataHandler(
    private val presenter: HomePresenter2,
    private val user: User
) : Function1<GetUserDataResponse, Unit> {
    override fun invoke(it: GetUserDataResponse) {
        // A null contactData or null flag counts as unverified, because only an exact true passes.
        if (it.contactData?.mobilePhoneVerificato != true) {
            presenter.view.goToSplash(true)
        } else {
            presenter.executeGetPODs(user, it)
        }
    }
}
