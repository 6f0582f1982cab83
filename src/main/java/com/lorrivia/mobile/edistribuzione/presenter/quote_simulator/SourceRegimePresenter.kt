/*
 * Presenter for the second quote simulator page; it enables a button only once both the source and
 * the regime type are non-empty.
 */
package com.lorrivia.mobile.edistribuzione.presenter.quote_simulator

import android.widget.Button
import app.navigation.DraftListErrorPopupCallback
import persistence.Persistence
import base.BasePresenter
import app.view2.BaseStatusView

class SourceRegimePresenter(view: BaseStatusView, persistence: Persistence): BasePresenter<BaseStatusView>(view, persistence, DraftListErrorPopupCallback()), QuoteSimulatorSecondPageFragmentPresenter{
    override fun disableOrEnableButton(
        source: String,
        regimeType: String,
        button: Button
    ) {
        // Whitespace counts as non-empty, so " " as either value still enables the button.
        button.isEnabled = source.isNotEmpty() && regimeType.isNotEmpty()
    }
}
