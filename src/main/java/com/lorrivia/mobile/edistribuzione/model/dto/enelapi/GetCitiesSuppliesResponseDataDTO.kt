/*
 * Wraps the CityList array; when that key is missing, the default emptyList() stays in place.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetCitiesSuppliesResponseDataDTO(
        @SerializedName("CityList")
        val cityList: List<GetCitiesSuppliesResponseDataCityListDTO> = emptyList()
)
