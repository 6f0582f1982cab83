/*
 * Region code and name nested under each province's "Region" key; missing keys stay null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetUserviceProvincesResponseDataProvinceListRegionDTO(
    @field:SerializedName("RegionCode") val regionCode: String? = null,
    @field:SerializedName("Region") val region: String? = null
)
