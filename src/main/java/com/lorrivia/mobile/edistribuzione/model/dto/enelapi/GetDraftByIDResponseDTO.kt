package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Error keys are listed in both lowercase and camelCase spellings. Data defaults to null.
 */
data class GetDraftByIDResponseDTO(
    @ApiNameField(value = "errorcode", alternate = ["errorCode"])
    val errorCode: String? = null,

    @ApiNameField(value = "errordescription", alternate = ["errorDescription"])
    val errorDescription: String? = null,

    @ApiNameField(value = "data")
    val getDraftByIDDataDTO: GetDraftByIDDataDTO? = null
)
