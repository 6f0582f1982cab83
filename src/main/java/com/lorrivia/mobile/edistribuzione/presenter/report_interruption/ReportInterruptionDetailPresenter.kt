/*
 * Presenter that only connects a base layout view and persistence to a new
 * ReportInterruptionDetailModel through BasePresenter, and adds no members of its own.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import persistence.Persistence
import base.BasePresenter
import report.ReportInterruptionDetailModel
import app.view2.BaseLayoutView

class ReportInterruptionDetailPresenter(view: BaseLayoutView, persistence: Persistence) :
    BasePresenter<BaseLayoutView>(view, persistence, ReportInterruptionDetailModel()), ReportInterruptionSummaryPresenter
