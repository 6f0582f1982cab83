package com.lorrivia.mobile.edistribuzione.presenter.demolition_grip

import android.widget.Button
import app.helper.ButtonPresenterHelper
import persistence.Persistence
import base.BasePresenter
import app.view2.BaseErrorView

class ButtonEnablePresenter(
    view : BaseErrorView,
    persistence : Persistence
) : BasePresenter<BaseErrorView>(
    view,
    persistence,
    ButtonPresenterHelper()
), DemolitionGripButtonView {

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
