/*
 * Compliance-status response holding a shared meta block and a list of status entries under data.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * data is null, not an empty list, when the key is missing.
 */
data class ComplianceStatusResponseDTO(
    @SerializedName("meta")
    val meta: GenericMetaResponseDTO? = null,
    @SerializedName("data")
    val data: List<DataComplianceStatusResponseDTO>? = null
)
