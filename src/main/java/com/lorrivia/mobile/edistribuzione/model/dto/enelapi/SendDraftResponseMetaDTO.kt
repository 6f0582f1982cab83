package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * All three are nullable strings. code is a String, not a number.
 */
data class SendDraftResponseMetaDTO(
    @field:c_2("status") val status: String? = null,
    @field:c_2("code") val code: String? = null,
    @field:c_2("message") val message: String? = null
)
