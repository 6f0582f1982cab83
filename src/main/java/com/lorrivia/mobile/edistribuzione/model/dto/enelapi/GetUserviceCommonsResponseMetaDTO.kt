package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Every field defaults to null, so a missing status or code stays null.
 */
data class GetUserviceCommonsResponseMetaDTO(
    @field:ApiNameField("status") val status: String? = null,
    @field:ApiNameField("code") val code: Int? = null,
)
