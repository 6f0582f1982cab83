package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Data class representation for the response DTO of the getInvoices API.
 *
 * @param getInvoicesResponseMetaDTO The [GenericMetaResponseDTO] object containing meta
 * information pertaining to the response of the call to the getInvoices API endpoint; may be null.
 * @param getInvoicesResponseDataDTO The [GetInvoicesResponseDataDTO] object containing the results of the
 * call to the getInvoices API endpoint; may be null.
 *
 * @constructor Creates a [GetInvoicesResponseDTO] object.
 */
data class GetInvoicesResponseDTO(
    @SerializedName("meta")
    val getInvoicesResponseMetaDTO: GenericMetaResponseDTO? = null,
    @SerializedName("data")
    val getInvoicesResponseDataDTO: GetInvoicesResponseDataDTO? = null
)
