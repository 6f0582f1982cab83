/*
 * Converts a successful invoice response into one flat list of rows for the invoice screen.
 * Invoices come first, sorted by expiry, and quote charges are appended after them. Each row is a
 * positional InvoiceItemView, and its status comes from the presenter. The row's cart label is
 * checked against the presenter's cart contents. The finished list is stored twice in the
 * presenter before the filter fragment is shown, and any rejected response is either dropped or
 * reported depending on showErrors.
 */
package com.lorrivia.mobile.edistribuzione.presenter.e_payment

import app.response.InvoicesResponse
import com.lorrivia.mobile.edistribuzione.model.InvoiceItemView
import com.lorrivia.mobile.edistribuzione.ui.util.DateUtils
import java.text.SimpleDateFormat

class InvoiceListHandler(private val presenter: EPaymentPresenterImpl, private val showErrors: Boolean) :
    Function1<InvoicesResponse, Unit> {
    override fun invoke(it: InvoicesResponse) {
        // The response counts as good only if the status is "succeeded" or "OK", the code is 0 and
        // data is present. Kotlin's nullable equals returns false for a missing status instead of
        // throwing.
        if ((it.meta?.status.equals("succeeded") || it.meta?.status.equals("OK")) &&
            it.meta?.code == 0 && it.data != null
        ) {
            val finalList = arrayListOf<InvoiceItemView>()
            // Plain let, not ?.let, so a null list still enters the block, where isNullOrEmpty
            // skips it just like an empty one.
            it.data?.invoicesList.let { invoicesList ->
                if (!invoicesList.isNullOrEmpty()) {
                    for (result in invoicesList) {
                        // Missing or empty dates are shown as "---" rather than formatted.
                        val reqDate =
                            if (!result.requestDate.isNullOrEmpty()) DateUtils.getDayMonthYearDateFromStringDate(
                                result.requestDate!!
                            )
                            else "---"
                        val reqDescription = result.requestDescription
                        val transactionId = result.transactionID
                        val pod = result.pod
                        val richiedenteId = result.richFourID
                        val invoice = result.invoice
                        val imponibile = result.taxable?.trim()
                        val iva = result.vatAmount?.trim()
                        val amount = result.totAmount?.trim()
                        val expireDate = if (!result.expireDate.isNullOrEmpty()) {
                            DateUtils.getDayMonthYearDateFromStringDate(result.expireDate!!)
                        } else {
                            "---"
                        }
                        // Keeps the raw expiry as a Date alongside the display string, presumably
                        // for date-based ordering or filtering; empty input gives null.
                        val expireDateUnformatted = if (result.expireDate.isNullOrEmpty())
                            null
                        else {
                            // The text must begin with the pattern yyyy-MM-dd'T'HH:mm:ss, or parse
                            // throws ParseException out of invoke and no list is saved.
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(result.expireDate!!)
                        }
                        val issueDate = result.documentDate
                        val userId = result.userID
                        val paymentDate = result.payDate
                        val paymentTime = result.payTime
                        val paidAmount = result.paidAmount?.trim()
                        val mittente = result.heading
                        val causale = result.payMode
                        val presenza = result.payMethod
                        // A document is marked as having a PDF only when it has a document date.
                        val isPdf = result.documentDate != null
                        // The same status calculation serves both row kinds: invoices pass the
                        // invoice and null, and quotes pass null and the charge.
                        val status = presenter.calculateStatus(result, null)
                        // The cart is keyed by invoice number here, with a null number looked up
                        // as an empty string.
                        val shoppingCartStatus =
                            if (presenter.itemsInShoppingCartList.contains(result.invoice.orEmpty()))
                                "Aggiunta" else "Aggiungi"
                        finalList.add(
                            InvoiceItemView(
                                reqDate,
                                reqDescription,
                                transactionId,
                                pod,
                                richiedenteId,
                                invoice,
                                imponibile,
                                iva,
                                amount,
                                expireDate,
                                expireDateUnformatted,
                                issueDate,
                                userId,
                                paymentDate,
                                paymentTime,
                                paidAmount,
                                mittente,
                                causale,
                                presenza,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                isPdf,
                                shoppingCartStatus,
                                status,
                                null,
                                "Fattura",
                                null
                            )
                        )
                    }
                    // The sort runs while the list holds only invoices, so quote rows added below
                    // are never reordered.
                    if (finalList.size > 1) {
                        finalList.sortWith(InvoiceExpireComparator())
                    }
                }
            }
            // The safe-call chain yields null if any level is missing, and that null is skipped
            // the same way as an empty list.
            it.data?.quotesList?.results?.chargesData.let { quoteChargeList ->
                if (!quoteChargeList.isNullOrEmpty()) {
                    for (result in quoteChargeList) {
                        // Known estimate type codes get a readable label, others are shown as they are
                        val estimateType = when (result.estimateType?.lowercase()) {
                            "antc" -> "Anticipo di connessione"
                            "pred" -> "Preventivo predeterminato"
                            "prev" -> "Preventivo a forfait"
                            else -> result.estimateType ?: "---"
                        }
                        val paymentOption = result.orderID
                        val cddo_comp = result.estimateID
                        val cod_prev = result.estimateType
                        val imponibile = result.taxableAmount
                        val iva = result.vat
                        val amount = result.totalAmount
                        val invoice = result.referenceDocumentNumber
                        val status = presenter.calculateStatus(null, result)
                        val estimateStatus = result.estimateMergedStatus
                        val payDate = result.payDate
                        // The quote's cart key joins the estimate ID with the readable label
                        // rather than the raw code. For example, ID "123" with type "ANTC" is
                        // looked up as "123Anticipo di connessione".
                        val shoppingCartStatus =
                            if (presenter.itemsInShoppingCartList
                                    .contains(result.estimateID + estimateType)
                            ) "Aggiunta" else "Aggiungi"
                        // Quote rows leave every invoice-only slot null, always set the PDF flag
                        // to false and carry "Preventivo" as the row kind, where invoice rows
                        // carry "Fattura".
                        finalList.add(
                            InvoiceItemView(
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                payDate,
                                null,
                                null,
                                null,
                                result.payMode,
                                null,
                                paymentOption,
                                cddo_comp,
                                cod_prev,
                                imponibile,
                                iva,
                                amount,
                                false,
                                shoppingCartStatus,
                                status,
                                estimateStatus,
                                "Preventivo",
                                invoice
                            )
                        )
                    }
                }
            }
            // Both the full list and the filter list receive the same list, even when it is empty,
            // and the fragment is shown afterwards.
            presenter.saveInvoicesList(finalList)
            presenter.saveFilterList(finalList)
            presenter.view.showFilterFragment()
        } else {
            // With showErrors off, a rejected response leaves the screen unchanged.
            if (showErrors) {
                presenter.view.showErrorAndGoBack()
            }
        }
    }
}
