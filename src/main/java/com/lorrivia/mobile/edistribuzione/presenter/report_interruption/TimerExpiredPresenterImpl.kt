/*
 * Presenter for the timer-expired ServerErrorView; it adds no members beyond BasePresenter built
 * with SurveyOutageSchedulers.
 */
package com.lorrivia.mobile.edistribuzione.presenter.report_interruption

import app.view2.ServerErrorView
import persistence.Persistence
import base.BasePresenter
import schedulers.SurveyOutageSchedulers

class TimerExpiredPresenterImpl(
    view: ServerErrorView,
    persistence: Persistence
) : BasePresenter<ServerErrorView>(view, persistence, SurveyOutageSchedulers()), TimerExpiredPresenter
