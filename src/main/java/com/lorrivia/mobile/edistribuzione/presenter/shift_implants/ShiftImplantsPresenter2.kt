package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import app.persistence.Persistence
import app.presenter.BasePresenter
import app.view2.SimpleErrorView
import app.viewmodel.ShiftImplantsModel

/**
 * Adds no members of its own; it pairs a SimpleErrorView with a new ShiftImplantsModel.
 */
class ShiftImplantsPresenter2(
    view: SimpleErrorView,
    persistence: Persistence
) : BasePresenter(view, persistence, ShiftImplantsModel()), ShiftImplantsBaseView
