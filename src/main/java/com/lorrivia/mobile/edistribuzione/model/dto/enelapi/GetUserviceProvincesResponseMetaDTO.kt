package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Same shape as GetUserviceCommonsResponseMetaDTO; both fields default to null when absent.
 */
data class GetUserviceProvincesResponseMetaDTO(
    @field:ApiNameField("status") val status: String? = null,
    @field:ApiNameField("code") val code: Int? = null
)
