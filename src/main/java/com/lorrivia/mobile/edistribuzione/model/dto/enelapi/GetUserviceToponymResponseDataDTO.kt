/*
 * Wraps the "StreetPrefixList" array, and a missing key leaves the default empty list.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetUserviceToponymResponseDataDTO(
    @field:SerializedName("StreetPrefixList") val streetPrefixList: List<GetUserviceToponymResponseDataStreetPrefixListDTO> = emptyList()
)
