package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * Meta block of the validatePOD answer; code is read as text (MetaValidatePodResponse.code).
 */
data class MetaValidatePodDTO(
    @field:SerializedName("status") val status: String? = null,
    @field:SerializedName("code") val code: String? = null,
    @field:SerializedName("message") val message: String? = null
)
