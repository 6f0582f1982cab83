package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField
import java.util.Objects

/**
 * Same shape as SendComplianceStatusResponseDTO: meta and data, both nullable, defaulting to null.
 */
data class SendCsvResponseDto constructor(
    @field:ApiNameField("meta")
    val meta: GenericMetaResponseDTO? = null,
    @field:ApiNameField("data")
    val data: Objects? = null,
)
