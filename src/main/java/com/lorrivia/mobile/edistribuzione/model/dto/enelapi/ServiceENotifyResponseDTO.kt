package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable and defaults to null, so callers must null-check each value.
 */
data class ServiceENotifyResponseDTO(
    @field:c_2("serviceId")
    val serviceId: String? = null,
    @field:c_2("serviceName")
    val serviceName: String? = null,
    @field:c_2("availableChannels")
    val availableChannels: List<String>? = null
)
