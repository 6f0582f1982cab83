package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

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
    @SerializedName("RequestDate")
    val requestDate: String? = null,

    @SerializedName("RequestDescr")
    val requestDescription: String? = null,

    @SerializedName("IDtransaction")
    val transactionID: String? = null,

    @SerializedName("Pod")
    val pod: String? = null,

    @SerializedName("Idrichfour")
    val richFourID: String? = null,

    @SerializedName("Invoice")
    val invoice: String? = null,

    @SerializedName("Taxable")
    val taxable: String? = null,

    @SerializedName("VATamount")
    val vatAmount: String? = null,

    @SerializedName("TotAmount")
    val totAmount: String? = null,

    @SerializedName("ExpireDate")
    val expireDate: String? = null,

    @SerializedName("DocumentDate")
    val documentDate: String? = null,

    @SerializedName("IDuser")
    val userID: String? = null,

    @SerializedName("PayDate")
    val payDate: String? = null,

    @SerializedName("PayTime")
    val payTime: String? = null,

    @SerializedName("PaidAmount")
    val paidAmount: String? = null,

    @SerializedName("Heading")
    val heading: String? = null,

    @SerializedName("PayMode")
    val payMode: String? = null,

    @SerializedName("PayMethod")
    val payMethod: String? = null,

    @SerializedName("InvoiceStatus")
    val invoiceStatus: String? = null,

    @SerializedName("InvoiceMergedStatus")
    val invoiceMergedStatus: String? = null
)
