/*
 * Wraps the draft list reply, with the same error fields as the single-draft reply.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * The list defaults to empty, so a reply without a data key gives an empty list rather than null.
 */
data class GetDraftListResponseDTO(
    @SerializedName(value = "errorcode", alternate = ["errorCode"])
    val errorCode: String? = null,
    @SerializedName(value = "errordescription", alternate = ["errorDescription"])
    val errorDescription: String? = null,
    @SerializedName(value = "data")
    val getDraftListDataDTO: List<GetDraftListDataDTO> = emptyList()
)
