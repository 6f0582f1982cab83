/*
 * Stores the received user on the presenter first, then asks the presenter to load PODs.
 */
package com.lorrivia.mobile.edistribuzione.presenter.verify_interruption

import app.model.User

class StoreUserAndLoadPodsAction(
    private val presenter: PodVerificationPresenter
) : (User) -> Unit {
    override fun invoke(user: User) {
        presenter.user = user

        presenter.getPods()
    }
}
