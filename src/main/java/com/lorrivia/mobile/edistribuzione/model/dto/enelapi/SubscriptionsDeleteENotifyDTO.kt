package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * All three fields default to null, so an instance can be built without arguments.
 */
data class SubscriptionsDeleteENotifyDTO(
    @field:c_2("userId")
    val userId: String? = null,
    @field:c_2("serviceId")
    val serviceId: String? = null,
    @field:c_2("idSubscription")
    val idSubscription: String? = null
)
