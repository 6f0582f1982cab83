/*
 * Presenter built on BasePresenter with its own LoginInteractor, whose only handler forwards a
 * button press to the LoginWebView so it opens the login web page.
 */
package com.lorrivia.mobile.edistribuzione.presenter.registration

import app.interactor.LoginInteractor
import persistence.Persistence
import base.BasePresenter
import app.view2.LoginWebView

class LoginWebPagePresenter(
    view: LoginWebView,
    persistence: Persistence
) :
    BasePresenter<LoginWebView>(
        view,
        persistence,
        LoginInteractor()
    ), FullRegistrationLastPagePresenter {

    override fun onButtonPress() {
        view.openLoginWebPage()
    }
}
