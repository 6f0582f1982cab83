/*
 * A presenter for a BaseStateView that adds no members; BasePresenter, built with a new
 * StartInterruptionInteractor, supplies all its behavior.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import base.BasePresenter
import interactor.StartInterruptionInteractor
import persistence.Persistence
import app.view2.BaseStateView

class ReportInterruptionStartPresenter(
    view: BaseStateView,
    persistence: Persistence
) : BasePresenter<BaseStateView>(view, persistence, StartInterruptionInteractor()), ReportInterruptionPODInformationPresenter
