/*
 * Request body carrying a user ID, a list of channel inputs and a list of service identifiers,
 * serialized by Gson under the annotated keys.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class UpsertSubscriptionAllServicesENotifyRequestDTO(
    @field:SerializedName("userId") val userId: String? = null,
    @field:SerializedName("channelsInput") val channelsInput: List<ChannelInputAllServicesENotifyRequestDTO>? = null,
    @field:SerializedName("listOfServices") val listOfServices: List<String>? = null
)
