package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

/**
 * outcome is a plain String, not an enum. Any of the three fields may be null.
 */
data class UpsertSubscriptionENotifyResponseDTO(
    @field:v1.ApiNameField("userId") val userId: String? = null,
    @field:v1.ApiNameField("serviceId") val serviceId: String? = null,
    @field:v1.ApiNameField("outcome") val outcome: String? = null
)
