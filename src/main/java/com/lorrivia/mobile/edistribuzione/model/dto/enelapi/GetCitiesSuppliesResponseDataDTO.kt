package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike its neighbours this list is non-null, and it defaults to empty rather than null.
 */
data class GetCitiesSuppliesResponseDataDTO(
        @c_2("CityList")
        val cityList: List<GetCitiesSuppliesResponseDataCityListDTO> = emptyList()
)
