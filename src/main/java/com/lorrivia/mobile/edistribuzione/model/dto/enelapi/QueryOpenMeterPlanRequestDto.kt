package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * idPod defaults to null, so a no-argument instance carries no pod.
 */
data class QueryOpenMeterPlanRequestDto(
 @field:ApiNameField("idPod") val idPod: String? = null
)
