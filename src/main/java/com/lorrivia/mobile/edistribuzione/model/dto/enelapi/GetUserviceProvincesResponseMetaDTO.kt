/*
 * Gives the provinces response its "meta" object; status and code stay null when absent.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetUserviceProvincesResponseMetaDTO(
    @field:SerializedName("status") val status: String? = null,
    @field:SerializedName("code") val code: Int? = null
)
