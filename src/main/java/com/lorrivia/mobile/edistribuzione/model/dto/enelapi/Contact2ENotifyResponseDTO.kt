/*
 * Notify response with the same channel and data keys as the request.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class Contact2ENotifyResponseDTO(
    @SerializedName("channel")
    val channel: String? = null,
    @SerializedName("data")
    val data: String? = null
)
