package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * Code and name both default to null when absent from the response.
 */
data class GetUserviceProvincesResponseDataProvinceListRegionDTO(
    @field:ApiNameField("RegionCode") val regionCode: String? = null,
    @field:ApiNameField("Region") val region: String? = null
)
