/*
 * Gson fills status and code from a "meta" JSON object, and either stays null if its key is
 * missing.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetUserviceCommonsResponseMetaDTO(
    @field:SerializedName("status") val status: String? = null,
    @field:SerializedName("code") val code: Int? = null,
)
