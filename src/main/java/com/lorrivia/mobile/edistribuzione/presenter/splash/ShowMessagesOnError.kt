/*
 * Error callback that ignores the Throwable and hands the captured messages and biometric flag to
 * showMessages, so an error still moves on to the messages.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

import app.response.CheckVersionResponseMessage

internal class ShowMessagesOnError(
    private val presenter: SplashPresenter,
    private val messagesToShow: List<CheckVersionResponseMessage>,
    private val onBiometricAccess: Boolean?,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.showMessages(messagesToShow, onBiometricAccess)
    }
}
