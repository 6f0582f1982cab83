package com.lorrivia.mobile.edistribuzione.presenter.registration

import app.view2.FullRegistrationView2
import base.BasePresenter
import interactor.RegistrationInteractor
import persistence.Persistence

/**
 * Presenter of the step shown when the e-mail has no profile yet: its button goes on to the
 * personal data form, filled from the code the step was opened with.
 */
class FullRegistrationProfileNotPresentPresenterImpl(view: FullRegistrationView2, persistence: Persistence) :
    BasePresenter<FullRegistrationView2>(view, persistence, RegistrationInteractor()), FullRegistrationProfileNotPresentPresenter {

    override fun onButtonPress(value: String) {
        view.openFullRegistrationNoExistPhysical(true, value)
    }

    override fun requestGoBack() {
        view.onGoBack()
    }
}
