package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * meta and data both default to null, so check before reading.
 */
data class CheckVersionResponseDTO(
    @ApiNameField("meta") val meta: GenericMetaResponseDTO? = null,
    @ApiNameField("data") val data: CheckVersionResponseDataDTO? = null
)
