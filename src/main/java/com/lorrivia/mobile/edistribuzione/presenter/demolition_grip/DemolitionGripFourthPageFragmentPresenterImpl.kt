/*
 * Binds the fourth-page view and persistence to BasePresenter with a DemolitionGripHelper; it adds
 * no members, so all its behaviour comes from the base class.
 */
package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import app.helper.DemolitionGripHelper
import persistence.Persistence
import base.BasePresenter
import app.view2.DemolitionGripFourthPageView

class DemolitionGripFourthPageFragmentPresenterImpl(
    view : DemolitionGripFourthPageView,
    persistence: Persistence
) : BasePresenter<DemolitionGripFourthPageView>(
    view,
    persistence,
    DemolitionGripHelper()
), DemolitionGripFourthPageFragmentPresenter
