package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Region is a nested object that may be null; its "Region" key holds the name string inside it.
 */
data class GetUserviceProvincesResponseDataProvinceListDTO(
    @field:ApiNameField("Region") val region: GetUserviceProvincesResponseDataProvinceListRegionDTO? = null,
    @field:ApiNameField("ProvinceCode") val provinceCode: String? = null,
    @field:ApiNameField("Province") val province: String? = null,
    @field:ApiNameField("ProvincialAcronym") val provincialAcronym: String? = null,
)
