/*
 * Passes an ErrorMessageView and persistence to BasePresenter with a PaymentConfirmModel, and
 * implements EPaymentOtherFiltersFragmentPresenter without overriding anything.
 */
package com.lorrivia.mobile.edistribuzione.presenter.e_payment

import base.BasePresenter
import models.PaymentConfirmModel
import persistence.Persistence
import app.view2.ErrorMessageView

class PaymentConfirmPresenter(
    view: ErrorMessageView,
    persistence: Persistence
) : BasePresenter<ErrorMessageView?>(view, persistence, PaymentConfirmModel()),
    EPaymentOtherFiltersFragmentPresenter
