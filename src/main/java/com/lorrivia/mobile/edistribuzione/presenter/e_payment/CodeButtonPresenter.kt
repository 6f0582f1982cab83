/*
 * Enables the given button only when the entered code has at least five characters, so a
 * four-character code leaves it disabled.
 */
package com.lorrivia.mobile.edistribuzione.presenter.e_payment

import android.widget.Button
import base.BasePresenter
import app.domain.ButtonStateModel
import persistence.Persistence
import app.view2.ErrorNotifyView

class CodeButtonPresenter(
    view: ErrorNotifyView,
    persistence: Persistence
): BasePresenter<ErrorNotifyView?>(view, persistence, ButtonStateModel()),
    EPaymentInsertCodeFragmentPresenter {
    override fun disableOrEnableButton(code: String, button: Button) {
        button.isEnabled = code.length >= 5
    }

}
