package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Meta block of the validatePOD answer; code is read as text (MetaValidatePodResponse.code).
 */
data class MetaValidatePodDTO(
    @field:ApiNameField("status") val status: String? = null,
    @field:ApiNameField("code") val code: String? = null,
    @field:ApiNameField("message") val message: String? = null
)
