/*
 * One city entry, pairing its IstatCode with its City name; either stays null when the JSON omits
 * it.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetUserviceCommonsResponseDataCityListDTO (
    @SerializedName("IstatCode")
    val istatCode: String? = null,
    @SerializedName("City")
    val city: String? = null,
)
