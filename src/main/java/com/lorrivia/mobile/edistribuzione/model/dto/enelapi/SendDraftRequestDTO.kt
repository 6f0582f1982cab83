package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both parts may be null. The body slot holds SendDraftBodyDTO, not SendDraftBodyRequestDTO.
 */
data class SendDraftRequestDTO(
    @field:c_2("header") val sendDraftHeader: SendDraftHeaderDTO? = null,
    @field:c_2("body") val sendDraftBody: SendDraftBodyDTO? = null,
)
