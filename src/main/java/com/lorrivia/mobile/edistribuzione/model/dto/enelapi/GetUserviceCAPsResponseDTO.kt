/*
 * Wraps a postal-code reply as a meta status block and a data payload, both left null when the
 * JSON omits them.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetUserviceCAPsResponseDTO(
    @SerializedName("meta")
    val meta: GetUserviceCAPsResponseMetaDTO? = null,
    @SerializedName("data")
    val data: GetUserviceCAPsResponseDataDTO? = null
)
