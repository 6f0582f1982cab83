/*
 * Supplies the Android Context from the SplashErrorView given at construction, fulfilling the
 * HomeBreakdownPresenter contract on top of BasePresenter with a new ContextHomeDetailModel.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import android.content.Context
import app.view2.SplashErrorView
import persistence.Persistence
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.presenter.model.ContextHomeDetailModel

class ContextHomeDetailPresenter(view: SplashErrorView, persistence: Persistence) :
    BasePresenter<SplashErrorView>(view, persistence, ContextHomeDetailModel()), HomeBreakdownPresenter {

    override fun getContext(): Context {
        return (view as SplashErrorView).ctx
    }
}
