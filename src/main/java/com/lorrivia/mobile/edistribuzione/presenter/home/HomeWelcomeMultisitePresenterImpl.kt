/*
 * Exposes the Android Context from the ErrorMessageView2 given at construction, fulfilling
 * HomeWelcomeMultisitePresenter on top of BasePresenter with a new ContextHomeModel.
 */
package com.lorrivia.mobile.edistribuzione.presenter.home

import android.content.Context
import app.view2.ErrorMessageView2
import persistence.Persistence
import base.BasePresenter
import com.lorrivia.mobile.edistribuzione.presenter.model.ContextHomeModel

class HomeWelcomeMultisitePresenterImpl(view: ErrorMessageView2, persistence: Persistence) :
    BasePresenter<ErrorMessageView2>(view, persistence, ContextHomeModel()), HomeWelcomeMultisitePresenter {
    override fun getContext(): Context {
        return (view as ErrorMessageView2).ctx
    }
}
