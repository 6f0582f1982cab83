/*
 * One province entry with its code, name, acronym and a nested region object; @SerializedName
 * matches the capitalised JSON keys, and missing ones stay null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetUserviceProvincesResponseDataProvinceListDTO(
    @field:SerializedName("Region") val region: GetUserviceProvincesResponseDataProvinceListRegionDTO? = null,
    @field:SerializedName("ProvinceCode") val provinceCode: String? = null,
    @field:SerializedName("Province") val province: String? = null,
    @field:SerializedName("ProvincialAcronym") val provincialAcronym: String? = null,
)
