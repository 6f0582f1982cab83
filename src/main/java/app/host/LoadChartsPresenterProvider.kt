package app.host

import app.view2.LoadingFailureView
import base.BasePresenter
import persistence.Persistence

/**
 * The presenter of a screen that draws what its arguments hold: it keeps the view for the shared
 * error handling and adds no calls of its own.
 */
class LoadChartsPresenterProvider(view: LoadingFailureView, persistence: Persistence) :
    BasePresenter<LoadingFailureView>(view, persistence, null), LoadChartsSecondBarChartPresenter
