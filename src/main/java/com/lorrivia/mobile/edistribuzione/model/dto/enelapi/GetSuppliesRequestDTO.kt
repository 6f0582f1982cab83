package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * All filters are optional strings that default to null, so an unset filter stays null rather than
 * empty, even identifier fields such as podId.
 */
data class GetSuppliesRequestDTO(
    @field:ApiNameField("cap") val cap: String? = null,
    @field:ApiNameField("istatCode") val istatCode: String? = null,
    @field:ApiNameField("city") val city: String? = null,
    @field:ApiNameField("province") val province: String? = null,
    @field:ApiNameField("voltageLevelId") val voltageLevelId: String? = null,
    @field:ApiNameField("supplyStatusId") val supplyStatusId: String? = null,
    @field:ApiNameField("podId") val podId: String? = null
)
