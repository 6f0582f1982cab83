package presenter

import app.view2.BaseStatusView2
import app.host.SheetLifecycleView
import base.BasePresenter
import persistence.Persistence

/**
 * The presenter of a screen that draws what its arguments hold: it keeps the view for the shared
 * error handling and adds no calls of its own.
 */
class NoLoadChartsPresenter(fragment: BaseStatusView2, preferences: Persistence) :
    BasePresenter<BaseStatusView2>(fragment, preferences, null), SheetLifecycleView
