package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField
import java.util.Objects

/**
 * Both fields default to null, so a no-argument construction is possible.
 */
data class SendComplianceStatusResponseDTO constructor(
    @field:ApiNameField("meta")
    val meta: GenericMetaResponseDTO? = null,
    @field:ApiNameField("data")
    val data: Objects? = null,
)
