/*
 * Presenter for a subdivision page whose only behaviour is enabling or disabling a given button,
 * built on a base presenter with a new button-state model.
 */
package com.lorrivia.mobile.edistribuzione.presenter.subdivision

import android.widget.Button
import app.view2.ErrorDialogView
import persistence.Persistence
import base.BasePresenter
import app.domain.ButtonStateModel

class ButtonToggleSubdivisionPresenter(
    view: ErrorDialogView,
    persistence: Persistence
) : BasePresenter<ErrorDialogView>(
    view,
    persistence,
    ButtonStateModel()
), SubdivisionSecondPageFragmentPresenter {

    /**
     * Sets the button's enabled flag directly; the model is not updated.
     */
    override fun disableOrEnableButton(enabled: Boolean, button: Button) {
        button.isEnabled = enabled
    }

}
