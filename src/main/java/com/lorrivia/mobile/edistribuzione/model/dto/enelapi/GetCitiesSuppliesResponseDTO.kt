package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both parts default to null, so check them before reading the city list.
 */
data class GetCitiesSuppliesResponseDTO(
    @c_2("meta")
    val meta: GetCitiesSuppliesResponseMetaDTO? = null,
    @c_2("data")
    val data: GetCitiesSuppliesResponseDataDTO? = null
)
