package app.host

import app.view2.SplashRedirectView
import base.BasePresenter
import persistence.Persistence

/**
 * The presenter of a screen that draws what its arguments hold: it keeps the view for the shared
 * error handling and adds no calls of its own.
 */
class LoadChartsEnergyPresenterImpl(view: SplashRedirectView, persistence: Persistence) :
    BasePresenter<SplashRedirectView>(view, persistence, null), ActivityLifecycleView
