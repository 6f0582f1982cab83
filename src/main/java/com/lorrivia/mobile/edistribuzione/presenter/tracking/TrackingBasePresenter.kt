/*
 * Binds an ErrorSnackbarView to a TrackingEntryInteractor through BasePresenter and adds no
 * behaviour of its own.
 */
package com.lorrivia.mobile.edistribuzione.presenter.tracking

import base.BasePresenter
import app.interactor.TrackingEntryInteractor
import persistence.Persistence
import app.view2.ErrorSnackbarView

class TrackingBasePresenter(
    view: ErrorSnackbarView,
    persistence: Persistence
    ) : BasePresenter<ErrorSnackbarView>(view, persistence, TrackingEntryInteractor()), TrackingBottomFragmentPresenter
