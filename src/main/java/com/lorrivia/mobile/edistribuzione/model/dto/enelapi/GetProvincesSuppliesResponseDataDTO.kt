package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

/** DTO data */
data class GetProvincesSuppliesResponseDataDTO(
    @field:SerializedName("ProvinceList")
    val provinceList: List<GetProvincesSuppliesResponseDataProvinceListDTO> = listOf(),
)
