package com.lorrivia.mobile.edistribuzione.presenter.splash

/**
 * Whatever the boolean result, the view is told to force-exit the app.
 */
class ForceExitHandler(private val presenter: SplashPresenter) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        presenter.view.forceExitApp()
    }
}
