/*
 * Presenter for the third quote simulator page; it has no members of its own and binds a
 * BaseMessageView to a FirstPageNavigator.
 */
package com.lorrivia.mobile.edistribuzione.presenter.quote_simulator

import app.navigation.FirstPageNavigator
import persistence.Persistence
import base.BasePresenter
import app.view2.BaseMessageView

class QuoteSimulatorThirdPageFragmentPresenterImpl(view:BaseMessageView, persistence: Persistence):BasePresenter<BaseMessageView>(view, persistence, FirstPageNavigator()), QuoteSimulatorThirdPageFragmentPresenter
