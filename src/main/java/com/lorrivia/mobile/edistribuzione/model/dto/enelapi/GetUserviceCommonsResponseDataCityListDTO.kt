package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Either field may be null, so an entry can lack its city or code.
 */
data class GetUserviceCommonsResponseDataCityListDTO (
    @c_2("IstatCode")
    val istatCode: String? = null,
    @c_2("City")
    val city: String? = null,
)
