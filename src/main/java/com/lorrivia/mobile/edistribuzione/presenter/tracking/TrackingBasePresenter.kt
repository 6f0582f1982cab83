package com.lorrivia.mobile.edistribuzione.presenter.tracking

import app.base.BasePresenter
import app.interactor.TrackingEntryInteractor
import app.persistence.Persistence
import app.view2.ErrorSnackbarView

/**
 * Adds no behaviour: it binds the view and persistence to a TrackingEntryInteractor.
 */
class TrackingBasePresenter(
    view: ErrorSnackbarView,
    persistence: Persistence
    ) : BasePresenter(view, persistence, TrackingEntryInteractor()), TrackingBaseView
