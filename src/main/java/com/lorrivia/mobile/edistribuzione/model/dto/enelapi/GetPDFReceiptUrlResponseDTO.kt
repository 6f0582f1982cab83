/*
 * Gson model of the reply that carries a receipt PDF URL, with the URL inside a nested data
 * object.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the error code and description from either camelCase or all-lowercase keys.
 */
data class GetPDFReceiptUrlResponseDTO(
    @field:SerializedName(value = "errorCode", alternate = ["errorcode"])
    val errorCode: String? = null,
    @field:SerializedName(value = "errorDescription", alternate = ["errordescription"])
    val errorDescription: String? = null,
    @field:SerializedName("data")
    val getPDFReceiptUrlResponseDataDTO: GetPDFReceiptUrlResponseDataDTO? = null,
)
