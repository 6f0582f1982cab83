package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Data class representation for the data DTO that is returned within the [GetInvoicesResponseDataDTO]
 * object within the getInvoices API.
 *
 * @param requestDate The nullable API key value containing the invoice request date.
 * @param requestDescription The nullable API key value containing the invoice request description.
 * @param transactionID The nullable API key value containing the invoice transaction ID.
 * @param pod The nullable API key value containing the invoice POD.
 * @param richFourID The nullable API key value containing the invoice RichFour ID.
 * @param invoice The nullable API key value containing the invoice.
 * @param taxable The nullable API key value containing the invoice taxable value.
 * @param vatAmount The nullable API key value containing the invoice VAT amount.
 * @param totAmount The nullable API key value containing the invoice total amount.
 * @param expireDate The nullable API key value containing the invoice expiration date.
 * @param documentDate The nullable API key value containing the invoice document date.
 * @param userID The nullable API key value containing the invoice user ID.
 * @param payDate The nullable API key value containing the invoice pay date.
 * @param payTime The nullable API key value containing the invoice pay time.
 * @param paidAmount The nullable API key value containing the invoice paid amount.
 * @param heading The nullable API key value containing the invoice heading.
 * @param payMode The nullable API key value containing the invoice pay mode.
 * @param payMethod The nullable API key value containing the invoice pay method.
 * @param invoiceStatus The nullable API key value containing the invoice status.
 * @param invoiceMergedStatus The nullable API key value containing the invoice merged status.
 *
 * @constructor Creates a [GetInvoicesResponseDataInvoiceResultDTO] object.
 */
data class GetInvoicesResponseDataInvoiceResultDTO(
    @ApiNameField("RequestDate")
    val requestDate: String? = null,

    @ApiNameField("RequestDescr")
    val requestDescription: String? = null,

    @ApiNameField("IDtransaction")
    val transactionID: String? = null,

    @ApiNameField("Pod")
    val pod: String? = null,

    @ApiNameField("Idrichfour")
    val richFourID: String? = null,

    @ApiNameField("Invoice")
    val invoice: String? = null,

    @ApiNameField("Taxable")
    val taxable: String? = null,

    @ApiNameField("VATamount")
    val vatAmount: String? = null,

    @ApiNameField("TotAmount")
    val totAmount: String? = null,

    @ApiNameField("ExpireDate")
    val expireDate: String? = null,

    @ApiNameField("DocumentDate")
    val documentDate: String? = null,

    @ApiNameField("IDuser")
    val userID: String? = null,

    @ApiNameField("PayDate")
    val payDate: String? = null,

    @ApiNameField("PayTime")
    val payTime: String? = null,

    @ApiNameField("PaidAmount")
    val paidAmount: String? = null,

    @ApiNameField("Heading")
    val heading: String? = null,

    @ApiNameField("PayMode")
    val payMode: String? = null,

    @ApiNameField("PayMethod")
    val payMethod: String? = null,

    @ApiNameField("InvoiceStatus")
    val invoiceStatus: String? = null,

    @ApiNameField("InvoiceMergedStatus")
    val invoiceMergedStatus: String? = null
)
