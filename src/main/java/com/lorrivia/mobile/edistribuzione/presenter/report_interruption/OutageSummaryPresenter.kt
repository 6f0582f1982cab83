/*
 * Presenter with no members of its own: it binds a BasicErrorView to the base presenter with an
 * OutageSummaryModel.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import app.models.OutageSummaryModel
import persistence.Persistence
import base.BasePresenter
import app.view2.BasicErrorView

/**
 * Declaring NextOutageErrorPresenter adds no code here.
 */
class OutageSummaryPresenter(
    view: BasicErrorView,
    persistence: Persistence
) : BasePresenter<BasicErrorView>(view, persistence, OutageSummaryModel()), NextOutageErrorPresenter
