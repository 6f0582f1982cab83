package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import v1.ApiNameField

/**
 * idPod defaults to null, so a no-argument instance carries no pod.
 */
data class QueryOpenMeterPlanRequestDto(
 @field:ApiNameField("idPod") val idPod: String? = null
)
