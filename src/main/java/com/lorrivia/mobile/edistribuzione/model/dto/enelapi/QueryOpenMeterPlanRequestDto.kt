/*
 * JSON request body holding a single idPod value, written by Gson.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class QueryOpenMeterPlanRequestDto(
 @field:SerializedName("idPod") val idPod: String? = null
)
