package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Every field is nullable and defaults to null, so a partial entry still builds. Callers must
 * null-check each value.
 */
data class GetProvincesSuppliesResponseDataProvinceListDTO(
    @ApiNameField("Region") val region: GetProvincesSuppliesResponseDataProvinceListRegionDTO? = null,
    @ApiNameField("ProvinceCode") val provinceCode: String? = null,
    @ApiNameField("Province") val province: String? = null,
    @ApiNameField("ProvincialAcronym") val provincialAcronym: String? = null,
)
