/*
 * Holds the "meta" status, code and message of a send-draft reply as nullable strings.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SendDraftResponseMetaDTO(
    @field:SerializedName("status") val status: String? = null,
    @field:SerializedName("code") val code: String? = null,
    @field:SerializedName("message") val message: String? = null
)
