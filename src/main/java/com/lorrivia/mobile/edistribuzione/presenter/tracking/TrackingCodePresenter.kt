/*
 * Presenter for the tracking code entry screen. It enables the button once the typed code has at
 * least five characters and disables it otherwise.
 */
package com.lorrivia.mobile.edistribuzione.presenter.tracking

import android.widget.Button
import app.view2.TrackingCodeView
import persistence.Persistence
import base.BasePresenter
import models.TrackingCodeModel

class TrackingCodePresenter(
    view: TrackingCodeView,
    persistence: Persistence
) :
    BasePresenter<TrackingCodeView?>(
        view, persistence, TrackingCodeModel()
    ), TrackingInsertCodeFragmentPresenter {


    override fun disableOrEnableButton(code: String, button: Button) {
        if (code.length >= 5) {
            button.isEnabled = true
        } else {
            button.isEnabled = false
        }
    }
}
