package com.lorrivia.mobile.edistribuzione.presenter.registration

import base.BasePresenter
import interactor.RegistrationInteractor
import persistence.Persistence
import app.view2.ContextErrorView2

/**
 * Presenter built on [BasePresenter] with a [RegistrationInteractor].
 *
 * @param view the view driven by this presenter.
 * @param persistence the Persistence interface to be passed to BasePresenter.
 */
class FiscalRegistrationPresenter(
    view: ContextErrorView2,
    persistence: Persistence
) : BasePresenter<ContextErrorView2>(view, persistence, RegistrationInteractor()),
    SPIDRegistrationPresenter
