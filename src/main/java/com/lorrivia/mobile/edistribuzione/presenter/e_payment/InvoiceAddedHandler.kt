/*
 * Handles the add-invoice-to-cart response. It accepts the result only when status is succeeded or
 * OK, meta code is 0, and the first returned item has a non-empty id. On success it raises the
 * presenter's cart count, marks the invoice as added, refreshes the toolbar, and opens either the
 * invoice detail or the filter screen. Every failed check hides loading and shows a generic error.
 */
package com.lorrivia.mobile.edistribuzione.presenter.e_payment

import app.response.AddCartItemResponse
import com.lorrivia.mobile.edistribuzione.model.InvoiceItemView

class InvoiceAddedHandler(
    private val presenter: EPaymentPresenterImpl,
    private val invoice: InvoiceItemView,
    private val showDetailFragment: Boolean
) : Function1<AddCartItemResponse, Unit> {
    
    override fun invoke(it: AddCartItemResponse) {
        if (it.meta?.status == "succeeded" || it.meta?.status == "OK") {
            if (it.meta != null) {
                if (it.meta?.code == 0) {
                    if (it.data != null && it.data!!.isNotEmpty()) {
                        if (it.data!![0]?.id != null && it.data!![0]!!.id!!.isNotEmpty()) {
                            // The count rises by one per confirmed addition, on top of the size
                            // that CartLoadedHandler set when the cart was loaded.
                            presenter.amountNumber++
                            presenter.changeItemState("Aggiunta", invoice.invoice, invoice.estimateID)
                            presenter.view.editShoppingCartToolbar()
                            // showDetailFragment chooses the next screen.
                            if (showDetailFragment) {
                                presenter.view.openDetailInvoiceFragment(invoice)
                            } else {
                                presenter.view.showFilterFragment()
                            }
                        } else {
                            presenter.view.hideLoading()
                            presenter.view.showGenericError()
                        }
                    } else {
                        presenter.view.hideLoading()
                        presenter.view.showGenericError()
                    }
                } else {
                    presenter.view.hideLoading()
                    presenter.view.showGenericError()
                }
            } else {
                presenter.view.hideLoading()
                presenter.view.showGenericError()
            }
        } else {
            presenter.view.hideLoading()
            presenter.view.showGenericError()
        }
    }
}
