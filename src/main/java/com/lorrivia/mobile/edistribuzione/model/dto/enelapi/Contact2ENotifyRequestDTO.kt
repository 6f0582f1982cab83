/*
 * Notify request made of a channel string and a data string, both optional.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class Contact2ENotifyRequestDTO(
    @SerializedName("channel")
    val channel: String? = null,
    @SerializedName("data")
    val data: String? = null
)
