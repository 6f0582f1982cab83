/*
 * Presenter for the fourth quote simulator page; it has no members of its own and passes a
 * NoPodsPopupCallback to BasePresenter as its navigator.
 */
package com.lorrivia.mobile.edistribuzione.presenter.quote_simulator

import app.navigation.NoPodsPopupCallback
import persistence.Persistence
import base.BasePresenter
import app.view2.BaseErrorView2

class QuoteSimulatorFourthPageFragmentPresenterImpl(view: BaseErrorView2, persistence: Persistence) :
    BasePresenter<BaseErrorView2>(view, persistence, NoPodsPopupCallback()), QuoteSimulatorFourthPageFragmentPresenter
