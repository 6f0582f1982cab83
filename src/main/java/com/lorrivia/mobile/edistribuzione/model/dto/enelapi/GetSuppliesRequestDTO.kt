/*
 * Carries optional supply search filters as seven nullable strings; Gson omits null fields by
 * default, so only the filters that are set appear in the serialized JSON.
 */
package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName

data class GetSuppliesRequestDTO(
    @field:SerializedName("cap") val cap: String? = null,
    @field:SerializedName("istatCode") val istatCode: String? = null,
    @field:SerializedName("city") val city: String? = null,
    @field:SerializedName("province") val province: String? = null,
    @field:SerializedName("voltageLevelId") val voltageLevelId: String? = null,
    @field:SerializedName("supplyStatusId") val supplyStatusId: String? = null,
    @field:SerializedName("podId") val podId: String? = null
)
