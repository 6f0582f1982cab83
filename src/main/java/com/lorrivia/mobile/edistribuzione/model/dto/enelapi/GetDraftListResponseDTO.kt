package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Error keys are listed in both spellings. Data defaults to an empty list rather than null.
 */
data class GetDraftListResponseDTO(
    @ApiNameField(value = "errorcode", alternate = ["errorCode"])
    val errorCode: String? = null,
    @ApiNameField(value = "errordescription", alternate = ["errorDescription"])
    val errorDescription: String? = null,
    @ApiNameField(value = "data")
    val getDraftListDataDTO: List<GetDraftListDataDTO> = emptyList()
)
