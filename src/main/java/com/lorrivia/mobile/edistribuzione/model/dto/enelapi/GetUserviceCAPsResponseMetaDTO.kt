package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Code is a nullable Int, so zero and absent stay distinguishable.
 */
data class GetUserviceCAPsResponseMetaDTO (
    @c_2("status")
    val status: String? = null,
    @c_2("code")
    val code: Int?  = null
)
