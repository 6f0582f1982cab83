package com.lorrivia.mobile.edistribuzione.presenter.registration

import base.BasePresenter
import interactor.BasicRegistrationInteractor
import persistence.Persistence
import app.view2.SimpleBaseView

/**
 * Presenter built on [BasePresenter] with a [BasicRegistrationInteractor].
 *
 * @param view the view driven by this presenter.
 * @param persistence the Persistence interface to be passed to BasePresenter.
 */
class BasicRegistrationPresenter(
    view: SimpleBaseView,
    persistence: Persistence
) : BasePresenter<SimpleBaseView>(view, persistence, BasicRegistrationInteractor()),
    LightRegistrationPresenter
