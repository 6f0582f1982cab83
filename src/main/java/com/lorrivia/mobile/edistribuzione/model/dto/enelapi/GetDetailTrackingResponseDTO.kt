package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Same meta/data shape as the basic-user response; both parts default to null.
 */
data class GetDetailTrackingResponseDTO(
    @ApiNameField("meta") val getDetailTrackingResponseMetaDTO: GenericMetaResponseDTO? = null,
    @ApiNameField("data") val getDetailTrackingResponseDataDTO: GetDetailTrackingResponseDataDTO? = null
)
