package com.lorrivia.mobile.edistribuzione.presenter.registration

import app.model.User

/**
 * Opens the full registration with the e-mail and lead id of the given user.
 *
 * @property presenter The presenter whose view opens the full registration.
 * @property showWarningCodeAlreadySent A boolean flag indicating whether to show a warning if the code is already sent.
 * @property exists A boolean flag passed on to the view.
 * @property user The user whose e-mail and lead id are passed on.
 */
class OpenFullRegistrationHandler(
    private val presenter: FullRegistrationEmailPresenterImpl,
    private val showWarningCodeAlreadySent: Boolean,
    private val exists: Boolean,
    private val user: User
): Function1<User, Unit> {

    override fun invoke(it: User) {
        // The e-mail and lead id come from the user given at construction, not from the received
        // one. Both flags pass through as given.
        presenter.view.openFullRegistrationUserNoExistPassword(showWarningCodeAlreadySent, exists, user.email, user.leadId)
    }
}
