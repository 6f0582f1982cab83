/*
 * Gson maps the JSON keys meta and data onto the two fields; either stays null when its key is
 * missing.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetDetailTrackingBasicUserResponseDTO(
    @SerializedName("meta") val getDetailTrackingBasicUserResponseMetaDTO: GenericMetaResponseDTO? = null,
    @SerializedName("data") val getDetailTrackingBasicUserResponseDataDTO: GetDetailTrackingBasicUserResponseDataDTO? = null
)
