/*
 * Wraps a SendDraftHeaderDTO and a SendDraftBodyDTO as the "header" and "body" objects of one
 * request.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SendDraftRequestDTO(
    @field:SerializedName("header") val sendDraftHeader: SendDraftHeaderDTO? = null,
    @field:SerializedName("body") val sendDraftBody: SendDraftBodyDTO? = null,
)
