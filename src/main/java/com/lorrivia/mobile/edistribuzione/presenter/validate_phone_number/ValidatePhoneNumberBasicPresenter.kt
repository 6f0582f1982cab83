package com.lorrivia.mobile.edistribuzione.presenter.validate_phone_number

import app.disposable.BasicDisposableBag
import app.persistence.Persistence
import app.presenter.BasePresenter
import app.view2.BaseDialogView

/**
 * Adds nothing to BasePresenter except wiring a BasicDisposableBag.
 */
class ValidatePhoneNumberBasicPresenter(
    view: BaseDialogView,
    persistence: Persistence
) : BasePresenter(
    view, persistence,
    BasicDisposableBag()
), ValidatePhoneBaseView {
}
