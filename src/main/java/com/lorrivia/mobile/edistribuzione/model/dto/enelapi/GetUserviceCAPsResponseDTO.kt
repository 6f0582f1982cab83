package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Meta and data may each be null; check both before reading postal codes.
 */
data class GetUserviceCAPsResponseDTO(
    @c_2("meta")
    val meta: GetUserviceCAPsResponseMetaDTO? = null,
    @c_2("data")
    val data: GetUserviceCAPsResponseDataDTO? = null
)
