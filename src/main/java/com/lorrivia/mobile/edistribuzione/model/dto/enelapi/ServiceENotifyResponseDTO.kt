/*
 * Holds a service's id, name and list of available channel strings under Gson names; every
 * property defaults to null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class ServiceENotifyResponseDTO(
    @field:SerializedName("serviceId")
    val serviceId: String? = null,
    @field:SerializedName("serviceName")
    val serviceName: String? = null,
    @field:SerializedName("availableChannels")
    val availableChannels: List<String>? = null
)
