/*
 * Holds the CityList array of city entries; when that key is missing the default leaves an empty
 * list.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetUserviceCommonsResponseDataDTO (
    @SerializedName("CityList")
    val cityList: List<GetUserviceCommonsResponseDataCityListDTO> = emptyList(),
)
