/*
 * Gson model of the PDF URL reply, shaped like the receipt reply, with the URL in a nested data
 * object.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Gson reads each error field from its camelCase or its lowercase key.
 */
data class GetPDFUrlResponseDTO(
    @field:SerializedName(value = "errorCode", alternate = ["errorcode"])
    val errorCode: String? = null,
    @field:SerializedName(value = "errorDescription", alternate = ["errordescription"])
    val errorDescription: String? = null,
    @field:SerializedName("data") val getPDFUrlResponseDataDTO: GetPDFUrlResponseDataDTO? = null,
)
