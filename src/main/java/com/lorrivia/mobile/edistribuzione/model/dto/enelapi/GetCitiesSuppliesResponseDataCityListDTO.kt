package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Either field may be null, and the code is kept as text.
 */
data class GetCitiesSuppliesResponseDataCityListDTO (
        @c_2("IstatCode")
        val istatCode: String? = null,
        @c_2("City")
        val city: String? = null
)
