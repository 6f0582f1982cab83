package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Both fields default to null, so an empty region object still builds.
 */
data class GetProvincesSuppliesResponseDataProvinceListRegionDTO(
    @ApiNameField("RegionCode") val regionCode: String? = null,
    @ApiNameField("Region") val region: String? = null
)
