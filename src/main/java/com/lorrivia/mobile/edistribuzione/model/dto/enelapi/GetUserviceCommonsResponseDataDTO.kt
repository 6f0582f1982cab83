package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * The city list defaults to empty, so constructing without arguments yields no cities.
 */
data class GetUserviceCommonsResponseDataDTO (
    @c_2("CityList")
    val cityList: List<GetUserviceCommonsResponseDataCityListDTO> = emptyList(),
)
