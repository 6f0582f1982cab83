/*
 * Minimal activity presenter: adds no members, just builds the base presenter from a dialog view,
 * persistence and a basic disposable bag.
 */
package com.lorrivia.mobile.edistribuzione.presenter.validate_phone_number

import app.disposable.BasicDisposableBag
import persistence.Persistence
import base.BasePresenter
import app.view2.BaseDialogView

class ValidatePhoneNumberBasicPresenter(
    view: BaseDialogView,
    persistence: Persistence
) : BasePresenter<BaseDialogView>(
    view, persistence,
    BasicDisposableBag()
), ValidatePhoneNumberActivityPresenter {
}
