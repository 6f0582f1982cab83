/*
 * Wraps the reply for a single draft: an error code, its description and a nested data object.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Gson accepts either the lowercase or the camel-case error key, through the alternate names.
 */
data class GetDraftByIDResponseDTO(
    @SerializedName(value = "errorcode", alternate = ["errorCode"])
    val errorCode: String? = null,

    @SerializedName(value = "errordescription", alternate = ["errorDescription"])
    val errorDescription: String? = null,

    @SerializedName(value = "data")
    val getDraftByIDDataDTO: GetDraftByIDDataDTO? = null
)
