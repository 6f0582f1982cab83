package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * One street prefix (toponym) of the StreetPrefixList.
 */
data class GetUserviceToponymResponseDataStreetPrefixListDTO(
    @field:ApiNameField("StreetPrefixCode") val streetPrefixCode: String? = null,
    @field:ApiNameField("StreetPrefix") val streetPrefix: String? = null
)
