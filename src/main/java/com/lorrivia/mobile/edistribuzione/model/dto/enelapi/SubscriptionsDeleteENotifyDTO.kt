/*
 * Groups a userId, serviceId and idSubscription under matching Gson names; each is a nullable
 * string defaulting to null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class SubscriptionsDeleteENotifyDTO(
    @field:SerializedName("userId")
    val userId: String? = null,
    @field:SerializedName("serviceId")
    val serviceId: String? = null,
    @field:SerializedName("idSubscription")
    val idSubscription: String? = null
)
