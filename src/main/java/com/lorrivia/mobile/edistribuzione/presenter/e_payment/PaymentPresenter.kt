/*
 * Passes an ErrorToastView and persistence to BasePresenter with an ItemsCartModel, and implements
 * EPaymentShoppingCartBottomFragmentPresenter without overriding anything.
 */
package com.lorrivia.mobile.edistribuzione.presenter.e_payment

import base.BasePresenter
import models.ItemsCartModel
import persistence.Persistence
import app.view2.ErrorToastView

class PaymentPresenter(
    view: ErrorToastView, persistence: Persistence
) : BasePresenter<ErrorToastView?>(view, persistence, ItemsCartModel()),
    EPaymentShoppingCartBottomFragmentPresenter
