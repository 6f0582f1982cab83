/*
 * Splits a send-draft reply into its "meta" and "data" objects; a missing key leaves that field
 * null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SendDraftResponseDTO (
        @field:SerializedName("meta") val sendDraftResponseMetaDTO: SendDraftResponseMetaDTO? = null,
        @field:SerializedName("data") val sendDraftResponseDataDTO: SendDraftResponseDataDTO? = null,
)
