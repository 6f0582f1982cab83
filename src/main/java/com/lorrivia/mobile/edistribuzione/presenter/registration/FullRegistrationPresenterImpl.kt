package com.lorrivia.mobile.edistribuzione.presenter.registration

import app.view2.ErrorOnlyView2
import base.BasePresenter
import interactor.RegistrationInteractor
import persistence.Persistence

/**
 * Presenter of the full registration screen: each step is a fragment with its own presenter, so
 * this one only takes part in the screen's lifecycle.
 */
class FullRegistrationPresenterImpl(view: ErrorOnlyView2, persistence: Persistence) :
    BasePresenter<ErrorOnlyView2>(view, persistence, RegistrationInteractor()), FullRegistrationActivityPresenter
