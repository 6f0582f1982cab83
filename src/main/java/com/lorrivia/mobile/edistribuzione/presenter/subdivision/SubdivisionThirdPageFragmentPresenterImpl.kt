/*
 * Presenter for the third subdivision page with no behaviour of its own, binding the error-alert
 * view and persistence to a new subdivision model.
 */
package com.lorrivia.mobile.edistribuzione.presenter.subdivision

import app.view2.ErrorAlertView
import persistence.Persistence
import base.BasePresenter
import app.domain.SubdivisionModel

class SubdivisionThirdPageFragmentPresenterImpl(
        view: ErrorAlertView,
        persistence: Persistence
) : BasePresenter<ErrorAlertView>(
        view,
        persistence,
        SubdivisionModel()
), SubdivisionThirdPageFragmentPresenter
