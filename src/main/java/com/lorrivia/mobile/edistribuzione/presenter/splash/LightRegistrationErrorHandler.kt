/*
 * Any error is ignored and the view goes to light registration instead.
 */
package com.lorrivia.mobile.edistribuzione.presenter.splash

class LightRegistrationErrorHandler(private val presenter: SplashPresenter) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        presenter.view.goToLightRegistration()
    }
}
