/*
 * Passes an ErrorNotifierView and persistence to BasePresenter with a PaymentSummaryModel, and
 * implements EPaymentInvoiceDetailFragmentPresenter without overriding anything.
 */
package com.lorrivia.mobile.edistribuzione.presenter.e_payment

import base.BasePresenter
import models.PaymentSummaryModel
import persistence.Persistence
import app.view2.ErrorNotifierView

class PaymentSummaryPresenter(
    view: ErrorNotifierView, persistence: Persistence
) : BasePresenter<ErrorNotifierView?>(view, persistence, PaymentSummaryModel()),
    EPaymentInvoiceDetailFragmentPresenter
