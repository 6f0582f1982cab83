package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Data class representation for the data DTO that is returned within the [GetInvoicesResponseDTO]
 * object.
 *
 * @param invoicesList The nullable API key value containing the list of invoices.
 * @param quotesList The nullable API key value containing the quotes.
 *
 * @constructor Creates a [GetInvoicesResponseDataDTO] object.
 */
data class GetInvoicesResponseDataDTO(
    @SerializedName("Invoices_List")
    val invoicesList: List<GetInvoicesResponseDataInvoiceResultDTO>? = null,

    @SerializedName("Quotes_List")
    val quotesList: GetInvoicesResponseDataQuoteDTO? = null
)
