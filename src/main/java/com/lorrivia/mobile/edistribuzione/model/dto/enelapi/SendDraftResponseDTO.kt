package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Either part may be null, so callers check meta and data separately.
 */
data class SendDraftResponseDTO (
        @field:c_2("meta") val sendDraftResponseMetaDTO: SendDraftResponseMetaDTO? = null,
        @field:c_2("data") val sendDraftResponseDataDTO: SendDraftResponseDataDTO? = null,
)
