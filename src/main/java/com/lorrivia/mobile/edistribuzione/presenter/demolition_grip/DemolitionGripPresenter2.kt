package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import app.helper.DemolitionGripHelper
import persistence.Persistence
import base.BasePresenter
import app.view2.PlainErrorView2

/**
 * Has no body; all behaviour comes from BasePresenter with a DemolitionGripHelper.
 */
class DemolitionGripPresenter2(
    view : PlainErrorView2,
    persistence: Persistence
) : BasePresenter<PlainErrorView2>(
    view,
    persistence,
    DemolitionGripHelper()
), DemolitionGripLifecycleView
