package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import android.widget.Button
import app.helper.ButtonPresenterHelper
import persistence.Persistence
import base.BasePresenter
import app.view2.BaseErrorView as ButtonEnableContract

class ButtonEnablePresenter(
    view : ButtonEnableContract,
    persistence : Persistence
) : BasePresenter<ButtonEnableContract>(
    view,
    persistence,
    ButtonPresenterHelper()
), DemolitionGripThirdPageFragmentPresenter {

    /**
     * Sets only isEnabled; unlike SaveButtonPresenter, the background drawable is left unchanged.
     */
    override fun disableOrEnableButton(
        b: Boolean,
        button: Button
    ) {
        button.isEnabled = b
    }
}
