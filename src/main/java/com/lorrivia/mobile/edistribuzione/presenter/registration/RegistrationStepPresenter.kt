package com.lorrivia.mobile.edistribuzione.presenter.registration

import interactor.RegistrationInteractor
import persistence.Persistence
import base.BasePresenter
import app.view2.GoBackErrorView

/**
 * Builds its own RegistrationInteractor and adds nothing beyond BasePresenter and the
 * FullRegistrationExistPswPresenter contract.
 */
class RegistrationStepPresenter(
    view: GoBackErrorView,
    persistence: Persistence
) :
    BasePresenter<GoBackErrorView>(
        view,
        persistence,
        RegistrationInteractor()
    ), FullRegistrationExistPswPresenter
