package com.lorrivia.mobile.edistribuzione.presenter.registration

import app.interactor.RegistrationInteractor
import app.persistence.Persistence
import app.presenter.BasePresenter
import app.view2.GoBackErrorView

/**
 * Builds its own RegistrationInteractor and adds nothing beyond BasePresenter and the
 * RegistrationStatusView contract.
 */
class RegistrationStepPresenter(
    view: GoBackErrorView,
    persistence: Persistence
) :
    BasePresenter<GoBackErrorView, RegistrationInteractor>(
        view,
        persistence,
        RegistrationInteractor()
    ), RegistrationStatusView
