package app.host

import app.view2.ErrorBannerView
import base.BasePresenter
import persistence.Persistence

/**
 * The presenter of a screen that draws what its arguments hold: it keeps the view for the shared
 * error handling and adds no calls of its own.
 */
class LoadChartsSendCsvPresenterImpl(view: ErrorBannerView, persistence: Persistence) :
    BasePresenter<ErrorBannerView>(view, persistence, null), PageLifecycleView
