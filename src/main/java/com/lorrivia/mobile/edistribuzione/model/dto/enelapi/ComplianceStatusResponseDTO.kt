package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * data is a nullable list: absent and empty are distinct cases.
 */
data class ComplianceStatusResponseDTO(
    @c_2("meta")
    val meta: GenericMetaResponseDTO? = null,
    @c_2("data")
    val data: List<DataComplianceStatusResponseDTO>? = null
)
