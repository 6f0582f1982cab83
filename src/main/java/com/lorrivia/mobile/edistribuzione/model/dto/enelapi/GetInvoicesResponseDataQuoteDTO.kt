package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Data class representation for the data DTO that is returned within the [GetInvoicesResponseDataDTO]
 * object within the getInvoices API.
 *
 * @param results The nullable API key value containing the [GetInvoicesResponseDataQuoteResultDTO]
 * object.
 *
 * @constructor Creates a [GetInvoicesResponseDataQuoteDTO] object.
 */
data class GetInvoicesResponseDataQuoteDTO(
    @SerializedName("results")
    val results: GetInvoicesResponseDataQuoteResultDTO? = null
)
