/*
 * Binds a PlainStatusView and persistence to BasePresenter with a new TracedImplantsModel and
 * declares no members of its own.
 */
package com.lorrivia.mobile.edistribuzione.presenter.request_traced_implants

import app.view2.PlainStatusView
import persistence.Persistence
import base.BasePresenter
import app.presentermodel.TracedImplantsModel

class TracedImplantsPresenter(view: PlainStatusView, persistence: Persistence)
        : BasePresenter<PlainStatusView>(view, persistence, TracedImplantsModel()),
    RequestTracedImplantsFourthPageFragmentPresenter
