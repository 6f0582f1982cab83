/*
 * Zero-argument callback that sends the view to light registration.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

class LightRegistrationAction(private val presenter: SplashPresenter) : Function0<Unit> {
    override fun invoke() {
        presenter.view.goToLightRegistration()
    }
}
