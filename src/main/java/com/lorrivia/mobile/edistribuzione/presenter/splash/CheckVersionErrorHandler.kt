/*
 * Ignores the error and reports the version check as completed to the presenter, passing the
 * biometric flag through.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

class CheckVersionErrorHandler(private val presenter: SplashPresenter, private val onBiometricAccess: Boolean?) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        presenter.onCheckCurrentVersionCompleted(onBiometricAccess)
    }
}
