package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Unlike pods in GetSuppliesResponseDataDTO, this data list defaults to null, not empty.
 */
data class GetTrackingListResponseDTO(
    @ApiNameField("meta") val getTrackingListResponseMetaDTO: GenericMetaResponseDTO? = null,
    @ApiNameField("data") val getTrackingListResponseDataDTO: List<GetTrackingListResponseDataDTO>? = null
)
