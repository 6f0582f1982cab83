package com.lorrivia.mobile.edistribuzione.presenter.load_charts

import app.view2.CartErrorView
import app.host.LoadChartsLineChartPresenter
import base.BasePresenter
import persistence.Persistence

/**
 * The presenter of a screen that draws what its arguments hold: it keeps the view for the shared
 * error handling and adds no calls of its own.
 */
class LoadChartsLineChartPresenterImpl(view: CartErrorView, persistence: Persistence) :
    BasePresenter<CartErrorView>(view, persistence, null), LoadChartsLineChartPresenter
