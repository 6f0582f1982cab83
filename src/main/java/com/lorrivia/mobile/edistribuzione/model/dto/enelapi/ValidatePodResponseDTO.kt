package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * meta and data are each nullable and default to null independently.
 */
data class ValidatePodResponseDTO(
    @ApiNameField("meta") val meta: MetaValidatePodDTO? = null,
    @ApiNameField("data") val data: DataValidatePodDTO? = null,
)
