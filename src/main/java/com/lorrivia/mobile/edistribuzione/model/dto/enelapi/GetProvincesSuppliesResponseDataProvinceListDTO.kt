/*
 * Gson maps each province entry's JSON keys, such as "ProvinceCode", to camelCase properties, and
 * maps the nested "Region" object to the region DTO; any absent key stays null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetProvincesSuppliesResponseDataProvinceListDTO(
    @SerializedName("Region") val region: GetProvincesSuppliesResponseDataProvinceListRegionDTO? = null,
    @SerializedName("ProvinceCode") val provinceCode: String? = null,
    @SerializedName("Province") val province: String? = null,
    @SerializedName("ProvincialAcronym") val provincialAcronym: String? = null,
)
