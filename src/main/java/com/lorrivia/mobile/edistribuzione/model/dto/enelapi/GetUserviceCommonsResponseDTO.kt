package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Same meta-plus-data shape as the postal code response; both default to null.
 */
data class GetUserviceCommonsResponseDTO(
    @c_2("meta")
    val meta: GetUserviceCommonsResponseMetaDTO? = null,
    @c_2("data")
    val data: GetUserviceCommonsResponseDataDTO? = null,
)
