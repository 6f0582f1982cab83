/*
 * Processes the cart-items response. On success it stores the item count, collects one key per
 * item into the presenter's cart list, and then requests invoices for the filter's date range.
 * This way the cart contents are known before the invoices load. Any failed check shows an error
 * and goes back, but only when showErrors is set.
 */
package com.lorrivia.mobile.edistribuzione.presenter.e_payment

import app.response.GetCartItemsResponse

class CartLoadedHandler(
    private val presenter: EPaymentPresenterImpl,
    private val showErrors: Boolean
) : Function1<GetCartItemsResponse, Unit> {
    
    override fun invoke(it: GetCartItemsResponse) {
        if (it.meta?.status == "succeeded" || it.meta?.status == "OK") {
            if (it.meta?.code == 0 && it.data != null) {
                presenter.amountNumber = it.data!!.size
                presenter.view.editShoppingCartToolbar()
                for (elem in it.data!!) {
                    if (elem.invoiceNumber != null && elem.invoiceNumber!!.isNotEmpty())
                        presenter.itemsInShoppingCartList.add(elem.invoiceNumber!!)
                    // Invoice items are keyed by invoice number. Quote items are keyed by quote ID
                    // joined with description, so ID Q1 and description X give Q1X.
                    if (elem.quoteID != null && elem.quoteID!!.isNotEmpty())
                        presenter.itemsInShoppingCartList.add(elem.quoteID + elem.description)
                }
                
                // Missing filter dates fall back to the presenter's initial start and end dates
                // before they are formatted.
                val startDate = presenter.ePaymentFilter.startDate ?: presenter.initStartDate()
                val endDate = presenter.ePaymentFilter.endDate ?: presenter.initEndDate()
                presenter.getInvoices(showErrors, presenter.formatStringDate(startDate), presenter.formatStringDate(endDate))
            } else {
                if (showErrors)
                    presenter.view.showErrorAndGoBack()
            }
        } else {
            if (showErrors)
                presenter.view.showErrorAndGoBack()
        }
    }
}
