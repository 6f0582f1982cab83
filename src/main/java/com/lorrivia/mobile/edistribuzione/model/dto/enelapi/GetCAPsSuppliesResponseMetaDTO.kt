package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Status and code both default to null when they are not given.
 */
data class GetCAPsSuppliesResponseMetaDTO(
    @c_2("status") val status: String? = null,
    @c_2("code") val code: Int? = null
)
