/*
 * Presenter for the fourth shift-implants page. It binds a SimpleErrorView and persistence to a
 * fresh ShiftImplantsModel through BasePresenter and adds no members of its own.
 */
package com.lorrivia.mobile.edistribuzione.presenter.shift_implants

import persistence.Persistence
import base.BasePresenter
import app.view2.SimpleErrorView
import app.viewmodel.ShiftImplantsModel

class ShiftImplantsFourthPageFragmentPresenterImpl(
    view: SimpleErrorView,
    persistence: Persistence
) : BasePresenter<SimpleErrorView>(view, persistence, ShiftImplantsModel()), ShiftImplantsFourthPageFragmentPresenter
