package com.lorrivia.mobile.edistribuzione.model.dto.enelapi

import com.google.gson.annotations.SerializedName as ApiNameField

/**
 * A missing check stays null, which callers must tell apart from false.
 */
data class GetDetailTrackingBasicUserResponseDataDTO(
    @ApiNameField("check") val check: Boolean? = null,
    @ApiNameField("orderType") val orderType: String? = null
)
