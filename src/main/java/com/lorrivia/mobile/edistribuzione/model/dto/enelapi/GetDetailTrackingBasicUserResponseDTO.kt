package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * The meta part reuses GenericMetaResponseDTO; either part may be absent and stays null.
 */
data class GetDetailTrackingBasicUserResponseDTO(
    @ApiNameField("meta") val getDetailTrackingBasicUserResponseMetaDTO: GenericMetaResponseDTO? = null,
    @ApiNameField("data") val getDetailTrackingBasicUserResponseDataDTO: GetDetailTrackingBasicUserResponseDataDTO? = null
)
