package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Same two fields as Contact2ENotifyResponseDTO, both nullable, defaulting to null.
 */
data class Contact2ENotifyRequestDTO(
    @c_2("channel")
    val channel: String? = null,
    @c_2("data")
    val data: String? = null
)
