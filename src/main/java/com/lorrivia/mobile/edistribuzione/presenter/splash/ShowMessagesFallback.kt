/*
 * No-argument fallback that hands the captured messages and nullable biometric flag, unchanged, to
 * the presenter's showMessages; it keeps no other state.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

import app.response.CheckVersionResponseMessage

internal class ShowMessagesFallback(
    private val presenter: SplashPresenter,
    private val messagesToShow: List<CheckVersionResponseMessage>,
    private val onBiometricAccess: Boolean?,
) : () -> Unit {
    override fun invoke() {
        presenter.showMessages(messagesToShow, onBiometricAccess)
    }
}
