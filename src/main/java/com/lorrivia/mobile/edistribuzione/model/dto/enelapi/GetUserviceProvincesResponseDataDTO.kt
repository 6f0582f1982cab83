/*
 * Wraps the "ProvinceList" array; since every parameter has a default, a missing key leaves the
 * list empty.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetUserviceProvincesResponseDataDTO(
    @field:SerializedName("ProvinceList") val provinceList: List<GetUserviceProvincesResponseDataProvinceListDTO> = emptyList()
)
