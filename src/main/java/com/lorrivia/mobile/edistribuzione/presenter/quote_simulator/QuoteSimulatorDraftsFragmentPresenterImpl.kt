/*
 * Presenter for the quote simulator drafts list; it declares no members of its own and binds an
 * ErrorHintView to a QuoteSimulatorLoadNavigator.
 */
package com.lorrivia.mobile.edistribuzione.presenter.quote_simulator

import app.navigation.QuoteSimulatorLoadNavigator
import persistence.Persistence
import base.BasePresenter
import app.view2.ErrorHintView

class QuoteSimulatorDraftsFragmentPresenterImpl(view: ErrorHintView, persistence: Persistence) :
    BasePresenter<ErrorHintView>(view, persistence, QuoteSimulatorLoadNavigator()), QuoteSimulatorDraftsFragmentPresenter
