package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

/**
 * Same fields as UpsertSubscriptionENotifyResponseDTO. Data-class equality compares all three.
 */
data class UpsertSubscriptionAllServicesENotifyResponseDTO(
    @field:v1.ApiNameField("userId") val userId: String? = null,
    @field:v1.ApiNameField("serviceId") val serviceId: String? = null,
    @field:v1.ApiNameField("outcome") val outcome: String? = null
)
