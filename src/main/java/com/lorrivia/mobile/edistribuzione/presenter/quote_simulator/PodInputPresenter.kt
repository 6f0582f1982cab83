/*
 * Presenter for the first quote simulator page; it enables a button based on the POD length and a
 * host check.
 */
package com.lorrivia.mobile.edistribuzione.presenter.quote_simulator

import android.widget.Button
import app.navigation.PodInputNavigator
import persistence.Persistence
import base.BasePresenter
import app.view2.ErrorStatusView

class PodInputPresenter(view: ErrorStatusView, persistence: Persistence): BasePresenter<ErrorStatusView>(view, persistence, PodInputNavigator()), QuoteSimulatorFirstPageFragmentPresenter {
    override fun disableOrEnableButton(pod: String, hostnameVerified: Boolean, button: Button) {
        // A 9-character POD enables the button only if hostnameVerified is true; a 7- or
        // 10-character POD always disables it.
        button.isEnabled = (pod.length == 8 || pod.length == 9) && hostnameVerified
    }
}
