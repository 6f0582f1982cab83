package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import v1.SerializedName

/** DTO data */
data class GetProvincesSuppliesResponseDataDTO(
    @field:SerializedName("ProvinceList")
    val provinceList: List<GetProvincesSuppliesResponseDataProvinceListDTO> = listOf(),
)
