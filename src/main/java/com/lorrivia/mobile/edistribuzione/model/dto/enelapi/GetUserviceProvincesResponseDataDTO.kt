package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Defaults to an empty list, so an absent list reads as no provinces.
 */
data class GetUserviceProvincesResponseDataDTO(
    @field:ApiNameField("ProvinceList") val provinceList: List<GetUserviceProvincesResponseDataProvinceListDTO> = emptyList()
)
