/*
 * One element of the CityList array, pairing the IstatCode and City strings, both nullable.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetCitiesSuppliesResponseDataCityListDTO (
        @SerializedName("IstatCode")
        val istatCode: String? = null,
        @SerializedName("City")
        val city: String? = null
)
