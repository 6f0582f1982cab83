package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/**
 * One street prefix (toponym) of the StreetPrefixList.
 */
data class GetUserviceToponymResponseDataStreetPrefixListDTO(
    @field:SerializedName("StreetPrefixCode") val streetPrefixCode: String? = null,
    @field:SerializedName("StreetPrefix") val streetPrefix: String? = null
)
