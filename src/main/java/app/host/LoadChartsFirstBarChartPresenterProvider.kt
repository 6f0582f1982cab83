package app.host

import app.view2.ErrorPromptView
import base.BasePresenter
import persistence.Persistence

/**
 * The presenter of a screen that draws what its arguments hold: it keeps the view for the shared
 * error handling and adds no calls of its own.
 */
class LoadChartsFirstBarChartPresenterProvider(view: ErrorPromptView, persistence: Persistence) :
    BasePresenter<ErrorPromptView>(view, persistence, null), FragmentLifecycleView
