package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Same meta and data shape as the basic-user tracking response, but data parses as
 * GetDetailTrackingResponseDataDTO; both nullable.
 */
data class GetDetailTrackingResponseDTO(
    @SerializedName("meta") val getDetailTrackingResponseMetaDTO: GenericMetaResponseDTO? = null,
    @SerializedName("data") val getDetailTrackingResponseDataDTO: GetDetailTrackingResponseDataDTO? = null
)
