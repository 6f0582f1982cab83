/*
 * Holds the region code and name nested under a province entry's "Region" key; absent keys stay
 * null.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetProvincesSuppliesResponseDataProvinceListRegionDTO(
    @SerializedName("RegionCode") val regionCode: String? = null,
    @SerializedName("Region") val region: String? = null
)
