/*
 * Presenter for the quote simulator draft detail page; it declares no members of its own and binds
 * an ErrorFooterView to a QuoteSimulatorBaseNavigator.
 */
package com.lorrivia.mobile.edistribuzione.presenter.quote_simulator

import app.navigation.QuoteSimulatorBaseNavigator
import persistence.Persistence
import base.BasePresenter
import app.view2.ErrorFooterView

class QuoteSimulatorDetailDraftFragmentPresenterImpl(view: ErrorFooterView, persistence: Persistence
) : BasePresenter<ErrorFooterView>(view, persistence, QuoteSimulatorBaseNavigator()), QuoteSimulatorDetailDraftFragmentPresenter
