package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Mirrors Contact2ENotifyRequestDTO field for field; either value may be null.
 */
data class Contact2ENotifyResponseDTO(
    @c_2("channel")
    val channel: String? = null,
    @c_2("data")
    val data: String? = null
)
