package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * The alternate keys let the error fields match either lowercase or camelCase names.
 */
data class AddDraftResponseDTO(
    @ApiNameField("errorcode", alternate = ["errorCode"]) val errorCode: String?=null,
    @ApiNameField("errordescription", alternate = ["errorDescription"]) val errorDescription: String?=null,
    @ApiNameField("draftId") val  draftID: String?=null,
    @ApiNameField("lastModifiedDate") val lastModifiedDate: String?=null
)
