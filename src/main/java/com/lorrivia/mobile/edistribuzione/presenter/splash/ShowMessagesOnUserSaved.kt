/*
 * Success callback that ignores the saved user it receives and calls showMessages with the
 * messages and biometric flag captured at construction.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

import app.model.User
import app.response.CheckVersionResponseMessage

internal class ShowMessagesOnUserSaved(
    private val presenter: SplashPresenter,
    private val messagesToShow: List<CheckVersionResponseMessage>,
    private val onBiometricAccess: Boolean?,
) : (User) -> Unit {
    override fun invoke(user: User) {
        presenter.showMessages(messagesToShow, onBiometricAccess)
    }
}
